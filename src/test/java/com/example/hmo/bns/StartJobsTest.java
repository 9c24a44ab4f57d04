package com.example.hmo.bns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import org.junit.Test;

/** P1 start jobs, from the launcher. */
public class StartJobsTest extends JobTest {
    @Test
    public void launchRoutesAFreshInstallToOnboarding() {
        start(SplashActivity.class, new Intent(Intent.ACTION_MAIN), 3000);
        Intent next = nextStarted();
        assertNotNull(next);
        assertEquals(FirstRunActivity.class.getName(), next.getComponent().getClassName());
    }
}
