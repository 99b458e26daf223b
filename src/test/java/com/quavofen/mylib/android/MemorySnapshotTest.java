/*
 * Checks that MemorySnapshot.clone() gives a snapshot independent of the original. The original
 * captures 100 bytes available, is cloned, then captures 200. The original must then read 200 and
 * the clone still 100, which fails if the clone shares the original's stored readings.
 */
package com.quavofen.mylib.android;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The memory readings the test screen reports. */
@RunWith(RobolectricTestRunner.class)
public class MemorySnapshotTest {

    /**
     * Robolectric's shadow ActivityManager returns this MemoryInfo from getMemoryInfo, so a later
     * capture reads the given byte count.
     */
    private static void deviceHasAvailable(Context app, long bytes) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        info.availMem = bytes;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(info);
    }

    @Test
    public void aCloneKeepsItsReadingsWhenTheOriginalReadsAgain() {
        Context app = RuntimeEnvironment.getApplication();
        deviceHasAvailable(app, 100);
        MemorySnapshot snapshot = new MemorySnapshot();
        snapshot.capture(app);
        MemorySnapshot kept = (MemorySnapshot) snapshot.clone();

        deviceHasAvailable(app, 200);
        snapshot.capture(app);
        assertEquals(200, snapshot.getValue(MemoryField.SysAvail));
        assertEquals(100, kept.getValue(MemoryField.SysAvail));
    }
}
