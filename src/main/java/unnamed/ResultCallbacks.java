package unnamed;

import com.google.android.gms.common.api.Status;

/**
 * Each method receives one kind of result. onStatusResult pairs a Status with its SavedCredential,
 * and errors arrive as text through onErrorReceived.
 */
public interface ResultCallbacks {

  void onTokenReceived(String token);

  void onItemResult(ItemResponse response);

  void onAccountResult(AccountResponse response);

  void onRecordResult(RecordResponse response);

  void onRecordUpdate(RecordResponse response, RecordUpdate update);

  void onDetailResult(WakeLockHolder holder);

  void onDataResult(SavedCredential credential);

  void onStatusUpdate(Status status);

  void onStatusResult(Status status, SavedCredential data);

  void onSettingsResult(ReviewManager data);

  void onErrorReceived(String error);
}
