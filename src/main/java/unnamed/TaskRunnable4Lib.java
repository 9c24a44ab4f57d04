package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.ConditionVariable;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import com.example.hmo.bns.VideoActivity;
import com.example.hmo.bns.models.Comment;
import com.example.hmo.bns.tools.WebPageLoader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Objects;
import java.util.concurrent.ArrayBlockingQueue;

/**
 * Kinds 25 and 18 of TaskRunnable4: the ads SDK's Clearcut log upload over its bound service and
 * its signal collector run, merged in by R8. Only the ads SDK posts it, so this file stays out of the build (.ci/left-out.txt).
 */
public final class TaskRunnable4Lib implements Runnable {
  public final int taskId;
  public final Object target;

  public TaskRunnable4Lib(Object target, int taskId) {
    this.taskId = taskId;
    this.target = target;
  }

  private final void sendClearcutLog() {
    BufferPool bufferPool = (BufferPool) target;
    synchronized (bufferPool) {
      try {
        PoolState poolState = (PoolState) bufferPool.state;
        boolean bool = poolState.connected;
        // Nothing is sent while the service is not connected.
        if (!bool)
          return; 
        // Five one-way transactions go out in this fixed order. A RemoteException at any step
        // skips the remaining ones.
        PoolConnection poolConnection = (PoolConnection) poolState.service;
        byte[] payload = (byte[]) bufferPool.payload;
        BaseProxy proxy = (SignInServiceProxy) poolConnection;
        Parcel parcel = proxy.obtainParcel();
        parcel.writeByteArray(payload);
        proxy.transactOneway(parcel, 5);
        BaseProxy proxy1 = (SignInServiceProxy) poolState.service;
        Parcel parcel1 = proxy1.obtainParcel();
        parcel1.writeInt(0);
        proxy1.transactOneway(parcel1, 6);
        int i = bufferPool.eventCode;
        BaseProxy proxy2 = (SignInServiceProxy) poolState.service;
        Parcel parcel2 = proxy2.obtainParcel();
        parcel2.writeInt(i);
        proxy2.transactOneway(parcel2, 7);
        BaseProxy proxy3 = (SignInServiceProxy) poolState.service;
        Parcel parcel3 = proxy3.obtainParcel();
        parcel3.writeIntArray(null);
        proxy3.transactOneway(parcel3, 4);
        BaseProxy proxy4 = (SignInServiceProxy) poolState.service;
        proxy4.transactOneway(proxy4.obtainParcel(), 3);
        return;
      } catch (RemoteException remoteException) {
        AdLogger2.error("Clearcut log failed", remoteException);
      } 
      return;
    } 
  }


  @Override
  public final void run() {
    switch (this.taskId) {
      case 25:
        sendClearcutLog();
        return;
      case 18: {
        BackgroundWorker worker = (BackgroundWorker) target;
        // The running flag keeps collect() from running twice at once. A call arriving mid-run
        // returns without collecting.
        synchronized (worker.lock) {
          if (worker.running) {
            return;
          }
          worker.running = true;
        }
        try {
          worker.collect();
        } catch (Exception exception) {
          // Exceptions are reported rather than thrown, so the flag is still cleared below.
          worker.reporter.reportError(2023, -1L, exception);
        }
        synchronized (worker.lock) {
          worker.running = false;
        }
        return;
      }
      default:
        return;
    }
  }
}
