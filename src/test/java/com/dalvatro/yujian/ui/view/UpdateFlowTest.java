/*
 * Checks the app-update prompt on the main and login screens against a stub server that offers
 * version 2.0.0. The dialog appears when the installed version is lower, compared number by
 * number. Skip closes it, and upgrade downloads the APK under a progress dialog that closes on
 * completion or on error. Each test sets its conditions before launching: the installed version
 * name through the package manager shadow, the storage space through ShadowStatFs, and the
 * permissions and download service for the upgrade tests.
 */
package com.dalvatro.yujian.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import com.dalvatro.yujian.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

public class UpdateFlowTest extends MainScreenTestSupport {

    /**
     * Returns the latest dialog only if it has the upgrade button, so any other dialog, or none,
     * counts as no update prompt.
     */
    private static Dialog updateDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.findViewById(R.id.tv_upgrade) != null ? dialog : null;
    }

    @Test
    public void aNewerServerVersionShowsTheUpdateDialogAndSkipClosesIt() {
        launch(MainActivity.class, launcherIntent());
        waitForRequests();

        Dialog dialog = updateDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertEquals("2.0.0", ((TextView) dialog.findViewById(R.id.tv_version)).getText().toString());
        click(dialog.findViewById(R.id.tv_skip));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void theSameVersionShowsNoDialog() {
        Application app = RuntimeEnvironment.getApplication();
        // the installed app as if it were the server's latest
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "2.0.0";
        // Robolectric installs the app with a version name lower than the server's unless a test
        // changes it, which is why the first test gets the dialog.
        launch(MainActivity.class, launcherIntent());
        waitForRequests();

        assertNull(updateDialog());
    }

    @Test
    public void versionsAreComparedAsNumbersOnBothScreens() {
        Application app = RuntimeEnvironment.getApplication();
        // installed 10.0.0 is newer than the server's 2.0.0, though "10" sorts before "2" as text
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "10.0.0";
        launch(MainActivity.class, launcherIntent());
        waitForRequests();
        // 10.0.0 is above 2.0.0 when each part is compared as a number, so no prompt appears.
        assertNull(updateDialog());

        launch(LoginActivity.class, new Intent(app, LoginActivity.class));
        waitForRequests();
        // The login screen does the same check, with the same installed version still in place.
        assertNull(updateDialog());
    }

    @Test
    public void theLoginScreenAsksTooAndItsSkipClosesTheDialog() {
        launch(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        waitForRequests();

        Dialog dialog = updateDialog();
        assertNotNull(dialog);
        assertEquals("2.0.0", ((TextView) dialog.findViewById(R.id.tv_version)).getText().toString());
        click(dialog.findViewById(R.id.tv_skip));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void upgradeDownloadsTheApkWithProgressAndRefusesOneThatIsNotThisApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The download writes to external storage, so both storage permissions are granted first.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        bindDownloadService(app);
        // a device with room on its storage (Robolectric reports none by default)
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1024, 1024, 1024);
        Activity activity = launch(MainActivity.class, launcherIntent());
        waitForRequests();
        Dialog update = updateDialog();

        click(update.findViewById(R.id.tv_upgrade));
        // Upgrade replaces the update dialog with the progress dialog, which is the latest one
        // shown.
        assertFalse(update.isShowing());
        Dialog progress = ShadowDialog.getLatestDialog();
        assertNotNull(progress.findViewById(R.id.update_number_tv));
        assertTrue(progress.isShowing());

        // the progress dialog stays until FileDownloader reports the file complete
        File apk = new File(Environment.getExternalStorageDirectory(), "apk/2.0.0.apk");
        // The progress dialog closes when the download is complete, and only then is the file
        // compared byte for byte with the stub's copy.
        waitFor(() -> !progress.isShowing());
        assertTrue(Arrays.equals(Files.readAllBytes(new File(stubFiles(), "update.apk").toPath()), Files.readAllBytes(apk.toPath())));
        // not this app's package and signature: no installer
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void aFailedDownloadClosesTheProgressDialogOnBothScreens() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        bindDownloadService(app);
        // a device whose storage is full: FileDownloader reports an error
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1024, 0, 0);
        launch(MainActivity.class, launcherIntent());
        waitForRequests();
        // The same flow runs on the main screen and then on the login screen below.
        upgradeUntilTheProgressDialogCloses();

        launch(LoginActivity.class, new Intent(app, LoginActivity.class));
        waitForRequests();
        upgradeUntilTheProgressDialogCloses();
    }

    private void upgradeUntilTheProgressDialogCloses() {
        // Throws a NullPointerException if the update dialog did not appear.
        click(updateDialog().findViewById(R.id.tv_upgrade));
        Dialog progress = ShadowDialog.getLatestDialog();
        assertNotNull(progress.findViewById(R.id.update_number_tv));
        waitFor(() -> !progress.isShowing());
    }

    private static File stubFiles() {
        // The path is resolved from the working directory, so the assertion fails when the tests
        // run from anywhere other than the module root.
        File dir = new File("stubs/backend/files").getAbsoluteFile();
        assertTrue(dir.isDirectory());
        return dir;
    }
}
