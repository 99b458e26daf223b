package com.quavofen.ace.emdr;

import android.os.Parcel;
import android.os.Parcelable;

import mylib.AppInfo;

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
     * Reads must follow the write order: the AppInfo value first, then the package and class
     * string.
     */
    public NotifyInfo readNotifyInfo(Parcel parcel) {
        // read appInfo
        AppInfo appInfo = (AppInfo)parcel.readValue(NotifyInfo.class.getClassLoader());
        
		// read package and class
        String pc = parcel.readString();
        // Package and class travel as one "pkg,cls" string; without a comma, pca[1] throws
        // ArrayIndexOutOfBoundsException.
        String[] pca = pc.split(",");
        String pkg = pca[0];
        String cls = pca[1];
        
        // notify info
        NotifyInfo info = new NotifyInfo(appInfo, pkg, cls);

        return info;
    }

	public NotifyInfo[] newNotifyInfoArray(int size) {
        throw new UnsupportedOperationException();
	}

}
