/*
 * Checks under Robolectric that the app's and core module's layouts inflate against their
 * generated bindings. It also checks that the manifest wiring for the launcher and file provider
 * holds. Each inflation test uses an inflater themed with Theme_ClientPhone. For most layouts, a
 * completed inflate() is the whole assertion. A few assertions also pin the starting state of
 * views, the content URI built for a cache file, and the activity the launch intent names.
 */
package com.obroria.cloudphone.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.ContextThemeWrapper;

import androidx.core.content.FileProvider;

import com.obroria.cloudphone.R;
import com.selvalio.core.databinding.DesignBottomSheetDialogBinding;
import com.selvalio.core.databinding.LayoutLoadFooterBinding;
import com.selvalio.core.databinding.ViewCustomTitleBarBinding;
import com.selvalio.core.databinding.ViewSearchViewBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.obroria.cloudphone.AppTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/**
 * The layouts in src/main/res against the binding classes: each bind() throws when a view or id
 * is missing and casts each view to its class. The manifest's FileProvider serves file_paths.
 */
@RunWith(AppTestRunner.class)
public class LayoutBindingTest {

  /**
   * Themes the application context so attributes the layouts reference resolve against
   * Theme_ClientPhone.
   */
  private static LayoutInflater inflater() {
    Context themed = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
        R.style.Theme_ClientPhone);
    return LayoutInflater.from(themed);
  }

  @Test
  public void screensInflateWithTheirBindings() {
    LayoutInflater inflater = inflater();
    // A non-null drawable shows the logo's image resource resolved, not just that the view exists.
    assertNotNull(ActivitySplashBinding.inflate(inflater).icWmLogo.getDrawable());
    ActivityLoginBinding login = ActivityLoginBinding.inflate(inflater);
    assertNotNull(login.tabLayout);
    ActivityMainBinding main = ActivityMainBinding.inflate(inflater);
    // The tab bar shows only for two or more groups, so it starts hidden.
    assertEquals(android.view.View.GONE, main.llTabLayoutRoot.getVisibility());
    // The debug-settings button likewise starts GONE in the layout.
    assertEquals(android.view.View.GONE, main.ivDebugSetting.getVisibility());
    // Results that are dropped test only that inflation and binding succeed.
    ActivityMineBinding.inflate(inflater);
    ActivityTabManageBinding.inflate(inflater);
    FragmentPhoneListBinding.inflate(inflater);
    FragmentCallCenterBinding.inflate(inflater);
  }

  @Test
  public void itemsAndDialogsInflateWithTheirBindings() {
    LayoutInflater inflater = inflater();
    DialogAdBinding.inflate(inflater);
    DialogErrorBinding.inflate(inflater);
    DialogTipsBinding.inflate(inflater);
    DialogUpdateBinding.inflate(inflater);
    ItemCheckRecyclerviewBinding.inflate(inflater);
    ItemCopyRecyclerviewBinding.inflate(inflater);
    ItemFileListBinding.inflate(inflater);
    ItemFloatBallMenuBinding.inflate(inflater);
    ItemGroupBinding.inflate(inflater);
    ItemGroupListBinding.inflate(inflater);
    ItemProductBinding.inflate(inflater);
    ItemProductPagerBinding.inflate(inflater);
    ItemUPhoneBinding.inflate(inflater);
    ItemUPhoneGroupProviderBinding.inflate(inflater);
    LayoutAddUPhoneBinding.inflate(inflater);
    TabManagerCoustomerItemBinding.inflate(inflater);
    TabManagerItemHeaderBinding.inflate(inflater);
    TabManagerItemOtherBinding.inflate(inflater);
    TabManagerItemOtherHeaderBinding.inflate(inflater);
    UploadLayoutBinding.inflate(inflater);
    ViewDirectoryViewBinding.inflate(inflater);
    ViewEmptyFooterBinding.inflate(inflater);
    ViewFloatSettingBinding.inflate(inflater);
    ViewPhoneSharedBinding.inflate(inflater);
    // These four bindings belong to the core module, checked through the same themed inflater.
    DesignBottomSheetDialogBinding.inflate(inflater);
    LayoutLoadFooterBinding.inflate(inflater);
    ViewCustomTitleBarBinding.inflate(inflater);
    ViewSearchViewBinding.inflate(inflater);
  }

  @Test
  public void fileProviderServesTheCacheFolder() {
    Context context = RuntimeEnvironment.getApplication();
    // update.apk need not exist. getUriForFile only maps the path through file_paths, so the test
    // checks the mapping, not the file.
    Uri uri = FileProvider.getUriForFile(context, "com.obroria.cloudphone.fileprovider",
        new File(context.getCacheDir(), "update.apk"));
    // The cache segment is the name file_paths gives the cache folder. Renaming it or the
    // authority changes this URI and breaks links already handed out.
    assertEquals("content://com.obroria.cloudphone.fileprovider/cache/update.apk",
        uri.toString());
  }

  @Test
  public void launcherIsTheSplashScreen() {
    Context context = RuntimeEnvironment.getApplication();
    // getLaunchIntentForPackage returns null when no activity has the MAIN/LAUNCHER filter, hence
    // the null check before reading the component.
    Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    assertNotNull(launch);
    assertEquals("com.obroria.cloudphone.ui.welcome.activity.SplashActivity",
        launch.getComponent().getClassName());
  }
}
