/*
 * Sets up the BGM spinner, restores the saved choice and tracks a user-picked MySound track. init
 * installs labels, an adapter and the saved selection, then attaches SoundSelectListener and a
 * one-shot layout listener. onSoundPicked stores the returned track, shows its title in the
 * MySound slot and saves the choice, title and URI to preferences. selectCount and the loaded flag
 * are shared with SoundSelectListener to decide when the picker opens.
 */
package com.quavofen.ace.emdr;

import android.app.Activity;
import android.content.Intent;
import android.widget.ArrayAdapter;

import com.quavofen.mylib.android.AppUtils;
import com.quavofen.mylib.android.PrefsUtil;
import com.quavofen.mylib.android.SpinnerWithSameItem;

/**
 *  BGMの選択に対応する
 *
 */
class SoundSelector {
    private LinkItem mySound;

    /**
     * Counts built-in selections since the last adapter change; SoundSelectListener opens the
     * picker only when this is above zero.
     */
    int selectCount;
    SpinnerWithSameItem soundSpinner;
    /**
     * True once a MySound title is shown in the spinner; nothing sets it back to false after init.
     */
    private boolean loaded;

    final OperateFragment fragment;
    private Activity activity;

    /** コンストラクタ */
    public SoundSelector(OperateFragment fragment, Activity activity)
    {
        this.fragment = fragment;
        this.activity = activity;
        init();
    }

    /**
     * 初期化
     */
    private void init()
    {
        AppUtils.logDebug("Start...");
        setLoaded(false);

        // Labels must be set before either adapter is built, since the adapters read them; an
        // array of the wrong length leaves them unchanged.
        SoundType.setLabels(fragment.getResources().getStringArray(R.array.sound_array));
        soundSpinner = (SpinnerWithSameItem) getActivity().findViewById(R.id.spinnerSound);

        String selectedSound = PrefsUtil.getString(getActivity(), "prefKeyEmdrBgm", SoundType.NoSound.name());
        SoundType selected = SoundType.fromName(selectedSound);
        if (selected == SoundType.MySound) {
            // Missing keys fall back to an empty title and URI, and the spinner still shows the
            // MySound slot with that title.
            String title = PrefsUtil.getString(getActivity(), "preferenceKeyMySoundTitle", "");
            String uri = PrefsUtil.getString(getActivity(), "preferenceKeyMySoundUriPath", "");
            setMySound(new LinkItem(uri, title));
            showMySound(title);
        }
        else {
            // 通常表示
            ArrayAdapter<CharSequence> adapter = new ArrayAdapter<CharSequence>(
                    getActivity(), R.layout.spinner_sound_item, SoundType.getLabels()
            );
            adapter.setDropDownViewResource(R.layout.spinner_sound_dropdown);
            soundSpinner.setAdapter(adapter);
            soundSpinner.setSelection(selected.ordinal());
            selectCount = 0;
        }
        soundSpinner.setOnItemSelectedListener(new SoundSelectListener(this));
        soundSpinner.getViewTreeObserver().addOnGlobalLayoutListener(new SoundSpinnerLayoutListener(this));

        AppUtils.logDebug("done.");
    }

    /**
     * サウンドが選択されたときのコールバック
     */
    public void onSoundPicked(Intent data)
    {
        AppUtils.logDebug(data.toString());

        Activity activity = getActivity();
        LinkItem linkItem = OperateFragment.readTrackInfo(activity, data.getData());
        // If the track info can't be read, nothing changes: the spinner, the stored track and the
        // preferences keep their previous values.
        if (linkItem != null) {
            String selectedName = SoundType.MySound.name();
            String mySoundTitle = linkItem.getLabel();
            String mySoundUri = linkItem.getUri().toString();
            setMySound(linkItem);
            showMySound( mySoundTitle);
            PrefsUtil.putString(activity, "prefKeyEmdrBgm", selectedName);
            PrefsUtil.putString(activity,"preferenceKeyMySoundTitle", mySoundTitle);
            PrefsUtil.putString(activity, "preferenceKeyMySoundUriPath", mySoundUri);
        }
    }

    private void showMySound(String title)
    {
        ArrayAdapter<CharSequence> adapter = new ArrayAdapter<CharSequence>(
                getActivity(),
                R.layout.spinner_sound_item,
                SoundType.getLabelsWithTitle(title)
        );
        adapter.setDropDownViewResource(R.layout.spinner_sound_dropdown);
        soundSpinner.setAdapter(adapter);
        // The new adapter restarts the count, as in init's built-in branch.
        selectCount = 0;
        soundSpinner.setSelection(SoundType.MySound.ordinal());
        setLoaded(true);
    }

    /**
     * 選択されたサウンドを返す
     * @return  {@link SoundType}
     */
    public SoundType getSelectedSound()
    {
        // This works because both adapters list one entry per SoundType in enum order.
        return SoundType.fromOrdinal(soundSpinner.getSelectedItemPosition());
    }
    public String getMySoundUri()
    {
        // Empty string when no track has been restored or picked.
        return getMySound() == null ? "" : getMySound().getUriString();
    }

    private LinkItem getMySound() {
        return mySound;
    }

    private void setMySound(LinkItem mySound) {
        this.mySound = mySound;
    }

    final boolean isLoaded() {
        return loaded;
    }

    private void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    final Activity getActivity() {
        return activity;
    }
}
