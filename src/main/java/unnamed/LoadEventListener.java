/*
 * Callback contract for load events, each identified by a window index and a sequence key. Six
 * callbacks cover a load's start, completion, cancellation and error, plus upstream discards and
 * downstream format changes. The error callback also receives the IOException and a flag telling
 * whether the load was canceled.
 */
package unnamed;

import java.io.IOException;

public interface LoadEventListener {
  void onLoadStarted(int windowIndex,
      SequenceKey mediaPeriodId,
      SequenceId contractContainer,
      RequestData loadDataHolder,
      int mediaLoadData);

  void onUpstreamDiscarded(int windowIndex,
      SequenceKey mediaPeriodId,
      RequestData mediaLoadData
  );

  void onDownstreamFormatChanged(int windowIndex,
      SequenceKey mediaPeriodId,
      RequestData mediaLoadData
  );

  void onLoadCompleted(int windowIndex,
      SequenceKey mediaPeriodId,
      SequenceId contractContainer,
      RequestData loadDataHolder);

  void onLoadCanceled(int windowIndex,
      SequenceKey mediaPeriodId,
      SequenceId contractContainer,
      RequestData loadDataHolder);

  void onLoadError(int windowIndex,
      SequenceKey mediaPeriodId,
      SequenceId contractContainer,
      RequestData loadDataHolder,
      IOException error,
      boolean wasCanceled);

}
