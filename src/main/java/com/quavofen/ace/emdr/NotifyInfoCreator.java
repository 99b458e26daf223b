package com.quavofen.ace.emdr;

import android.os.Parcel;
import android.os.Parcelable;

import mylib.NotifyKind;

class NotifyInfoCreator implements Parcelable.Creator<NotifyInfo> {

	@Override
	public NotifyInfo createFromParcel(Parcel source) {
		return readNotifyInfo(source);
	}

	@Override
	public NotifyInfo[] newArray(int size) {
		return newNotifyInfoArray(size);
	}

    /**
     * Reads must follow the write order of NotifyInfo.writeToParcel: the kind value first, then
     * the summary and the detail strings.
     */
    public NotifyInfo readNotifyInfo(Parcel parcel) {
        // read kind
        NotifyKind kind = (NotifyKind)parcel.readValue(NotifyInfo.class.getClassLoader());
        
		// read summary
        String summary = parcel.readString();
        String detail = parcel.readString();
        
        // notify info
        return new NotifyInfo(kind, summary, detail);
    }

	public NotifyInfo[] newNotifyInfoArray(int size) {
        throw new UnsupportedOperationException();
	}

}
