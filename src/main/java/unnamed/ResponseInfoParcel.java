/*
 * Parcelable carrier for a code, a response id, a mediation adapter class name, an optional parent
 * of the same type and an optional binder. toErrorInfo and toResponseInfo turn it into plain
 * result objects, and writeToParcel serialises the five fields by numbered id through
 * ParcelWriter.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

public final class ResponseInfoParcel extends AbstractParcelable {
    public static final Parcelable.Creator<ResponseInfoParcel> CREATOR = new CreatorFactory(14);
    public final int code;
    public final String mediationAdapterClassName;
    public ResponseInfoParcel parentResponseInfo;
    public final String responseId;
    public IBinder responseInfoBinder;

    public ResponseInfoParcel(int i, String str, String str2, ResponseInfoParcel responseInfoParcel, IBinder iBinder) {
        this.code = i;
        this.responseId = str;
        this.mediationAdapterClassName = str2;
        this.parentResponseInfo = responseInfoParcel;
        this.responseInfoBinder = iBinder;
    }

    public final ErrorInfo toErrorInfo() {
        ResponseInfoParcel responseInfoParcel = this.parentResponseInfo;
        // Only one level of parent is kept: the parent becomes a cause ErrorInfo whose own cause
        // is null, so a grandparent is dropped. toResponseInfo below does the same.
        return new ErrorInfo(this.code, this.responseId, this.mediationAdapterClassName, responseInfoParcel == null ? null : new ErrorInfo(responseInfoParcel.code, responseInfoParcel.responseId, responseInfoParcel.mediationAdapterClassName, null));
    }

    public final LoadErrorInfo toResponseInfo() {
        ResponseInfoParcel responseInfoParcel = this.parentResponseInfo;
        ErrorInfo cause = responseInfoParcel == null ? null : new ErrorInfo(responseInfoParcel.code, responseInfoParcel.responseId, responseInfoParcel.mediationAdapterClassName, null);
        IBinder iBinder = this.responseInfoBinder;
        ResponseInfoInterface responseInfo;
        // A null binder gives no wrapper. Otherwise queryLocalInterface supplies the in-process
        // implementation when it is a ResponseInfoInterface, and a ResponseInfoProxy wraps the
        // binder in every other case.
        if (iBinder == null) {
            responseInfo = null;
        } else {
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.IResponseInfo");
            if (queryLocalInterface instanceof ResponseInfoInterface) {
                responseInfo = (ResponseInfoInterface) queryLocalInterface;
            } else {
                responseInfo = new ResponseInfoProxy(iBinder);
            }
        }
        ResponseInfoWrapper wrapper = responseInfo != null ? new ResponseInfoWrapper(responseInfo) : null;
        return new LoadErrorInfo(this.code, this.responseId, this.mediationAdapterClassName, cause, wrapper);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int start = ParcelWriter.beginObject(parcel, 20293);
        // Field 1 gets a header declaring 4 bytes, followed by the raw int. Fields 2 to 5 go
        // through ParcelWriter helpers, and finishObject closes the object using the position that
        // beginObject returned.
        ParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.code);
        ParcelWriter.writeString(parcel, 2, this.responseId);
        ParcelWriter.writeString(parcel, 3, this.mediationAdapterClassName);
        ParcelWriter.writeParcelable(parcel, 4, this.parentResponseInfo, i);
        ParcelWriter.writeBinder(parcel, 5, this.responseInfoBinder);
        ParcelWriter.finishObject(parcel, start);
    }
}
