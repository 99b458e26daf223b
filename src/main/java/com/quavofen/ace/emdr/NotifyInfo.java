/*
 * Holds a notification's kind, summary and detail and carries them across a Parcel, with
 * NotifyInfoCreator set as CREATOR to rebuild them.
 */
package com.quavofen.ace.emdr;

import android.os.Parcel;
import android.os.Parcelable;

import mylib.NotifyKind;

public class NotifyInfo implements Parcelable {
	public static final Parcelable.Creator<NotifyInfo> CREATOR = new NotifyInfoCreator();
	
	private NotifyKind kind;
	private String summary;
	private String detail;
	
	public NotifyInfo(NotifyKind kind, String summary, String detail) {
		// Keeps the result of NotifyKind.copyOf rather than the caller's instance.
		this.kind = NotifyKind.copyOf(kind);
		this.summary = summary;
		this.detail = detail;
	}
	
	public NotifyKind getKind() {
		return kind;
	}
	
	public String getSummary() {
		return summary;
	}
	
	public String getDetail() {
		return detail;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// NotifyInfoCreator must read the fields in exactly this order: the value first, then the
		// summary and the detail.
		dest.writeValue(kind);
		dest.writeString(summary);
		dest.writeString(detail);
	}

	@Override
	public String toString() {
		// Joins the kind's label, the summary and the detail with single spaces; a null summary or
		// detail appears as "null".
		StringBuilder sb = new StringBuilder(String.valueOf(getKind().label()));
		sb.append(" ");
		sb.append(getSummary());
		sb.append(" ");
		sb.append(getDetail());
		return sb.toString();
	}
}
