package unnamed;

import android.app.job.JobParameters;
import android.content.Intent;

public interface JobHandler {
  void handleIntent(Intent intent);

  void handleJob(JobParameters jobParameters);

  boolean stopJob(int jobId);
}
