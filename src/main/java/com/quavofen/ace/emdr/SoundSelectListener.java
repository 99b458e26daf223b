/*
 * Reacts to sound spinner choices. Built-in sounds are saved at once. MySound either opens the
 * fragment's sound picker or, when a track is already loaded, is saved as the choice.
 */
package com.quavofen.ace.emdr;

import android.view.View;
import android.widget.AdapterView;

import com.quavofen.mylib.android.AppUtils;
import com.quavofen.mylib.android.PrefsUtil;

/***
 *  サウンドが選択されたときのリスナー
 */
class SoundSelectListener implements AdapterView.OnItemSelectedListener
{
    final SoundSelector owner;

    /** コンストラクタ */
    SoundSelectListener(SoundSelector owner)
    {
        this.owner = owner;
    }

    @Override
    public void onItemSelected(AdapterView<?> spinner, View view, int position, long id)
    {
        AppUtils.logDebug("selectcnt=" + owner.selectCount);
        // The position maps straight to the enum ordinal, so the adapter must list sounds in enum
        // order.
        SoundType selected = SoundType.fromOrdinal(position);
        AppUtils.logDebug(selected.name());
        // selectCount is reset to 0 whenever SoundSelector installs an adapter and grows only on
        // built-in choices, so the picker never opens before at least one built-in selection has
        // been counted.
        if (owner.selectCount > 0 && selected == SoundType.MySound && !owner.isLoaded())
            owner.fragment.launchSoundPicker();
        // A newly chosen MySound track is saved by onSoundPicked; a loaded one is saved here.
        if (selected != SoundType.MySound) {
            owner.selectCount += 1;
            PrefsUtil.putString(owner.getActivity(), "prefKeyEmdrBgm", selected.name());
        } else if (owner.isLoaded()) {
            PrefsUtil.putString(owner.getActivity(), "prefKeyEmdrBgm", selected.name());
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent)
    {
    }
}
