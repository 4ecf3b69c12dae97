/*
 * Sets up process-wide services once, when the application process starts. onCreate stores the
 * instance in the companion's app field, then runs each init step in a fixed order. The field is
 * set first because the Koin, AppInfo, DialogX and MMKV steps read it. The HTTP step installs a
 * callback that supplies the base URL and an Authorization header from the login manager. Crash
 * reporting is configured last, with device and package details.
 */
package com.obroria.cloudphone

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.provider.Settings
import com.kongzue.dialogx.DialogX
import com.kongzue.dialogx.style.MaterialStyle
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tencent.bugly.crashreport.CrashReport
import com.selvalio.core.network.INetwork
import com.selvalio.core.network.NetworkManager
import com.selvalio.core.utils.AppInfo
import com.selvalio.core.utils.UCloudSharedPreferences
import com.obroria.cloudphone.network.HttpConstant
import com.obroria.cloudphone.ui.login.manager.UserLoginManager
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin
import org.koin.core.logger.Level
import org.litepal.LitePalApplication

class WMPhoneApplication : LitePalApplication() {
    override fun onCreate() {
        super.onCreate()
        app = this
        initKoin()
        initAppInfo()
        initRefreshLayout()
        initDialogX()
        initMMKV()
        initHttp()
        initBugly()
    }

    /**
     * 初始化Koin依赖注入框架
     * 配置Android上下文和日志级别
     */
    private fun initKoin() {
        // Koin can be started only once per process, and a second startKoin call throws, so this
        // must stay the only place it is started.
        startKoin {
            androidLogger(Level.INFO)
            androidContext(app)
        }
    }

    /**
     * 初始化应用信息
     */
    private fun initAppInfo() {
        // UPhoneDatabase.getInstance builds Room from AppInfo.application, so this step must run
        // before any database access.
        AppInfo.init(app)
    }

    /**
     * 初始化下拉刷新组件的全局配置
     * 设置默认的刷新头部、刷新尾部样式和颜色
     */
    private fun initRefreshLayout() {
        // 初始化刷新头部样式配置
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, layout ->
            layout.setPrimaryColorsId(R.color.white, R.color.main)
            // The creators are global and only affect SmartRefreshLayout instances built after
            // this point; the last expression is the header the lambda returns.
            ClassicsHeader(context)
        }
        
        // 初始化刷新尾部样式配置
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context, _ ->
            ClassicsFooter(context).setDrawableSize(20f)
        }
    }

    /**
     * 初始化DialogX框架的全局配置
     * 设置主题样式、弹窗样式等属性
     */
    private fun initDialogX() {
        // DialogX is initialised first, and the global fields below are set after it, before any
        // dialog can be shown.
        DialogX.init(app)
        
        DialogX.DEBUGMODE = false

        DialogX.globalStyle = MaterialStyle.style()
        DialogX.globalTheme = DialogX.THEME.LIGHT
        
        // 设置弹窗最大宽度
        DialogX.dialogMaxWidth = 1920
        
        // 自动显示键盘
        DialogX.autoShowInputKeyboard = true
        
        // 同时只显示一个PopTip
        DialogX.onlyOnePopTip = true
        
        // 设置背景颜色
        DialogX.backgroundColor = Color.WHITE
        
        // 可取消
        DialogX.cancelable = true
        
        // 提示框不可取消
        DialogX.cancelableTipDialog = false

        // 底部弹窗设置
        DialogX.bottomDialogNavbarColor = Color.TRANSPARENT

        // 设置IMPL模式为VIEW
        DialogX.implIMPLMode = DialogX.IMPL_MODE.VIEW

        // 在UI线程中自动运行
        DialogX.autoRunOnUIThread = true
    }

    /**
     * 初始化MMKV轻量级存储工具
     * 用于存储应用的配置信息和用户数据
     */
    private fun initMMKV() {
        UCloudSharedPreferences.initMMKV(app)
    }

    private fun initHttp() {
        // The token is read when getHeaders is called, not when this object is built, so a token
        // that changes after startup is picked up by any later getHeaders call.
        NetworkManager.instance.init(object : INetwork {
            override fun getBaseUrl(): String {
                return HttpConstant.getBaseUrl()
            }

            override fun getHeaders(): HashMap<String, String> {
                val headers = HashMap<String, String>()
                headers["Authorization"] = UserLoginManager.getToken()
                return headers
            }

        })
    }

    /**
     * 初始化Bugly崩溃上报系统
     * 收集设备信息和应用版本信息
     */
    private fun initBugly() {
        val context: Context = this
        // 获取当前包名
        val packageName = context.packageName
        val strategy = CrashReport.UserStrategy(context)
        // The device ID, model, version name and package name are attached to crash reports
        // through this strategy.
        val androidId = Settings.System.getString(contentResolver, Settings.Secure.ANDROID_ID);
        
        strategy.setDeviceID(androidId)
        strategy.setDeviceModel(Build.MODEL)
        strategy.setAppVersion(packageManager.getPackageInfo(packageName, 0).versionName)
        strategy.setAppPackageName(getPackageName())
        CrashReport.initCrashReport(context, "YOUR_BUGLY_APP_ID", false, strategy)
    }

    /**
     * Holds the instance assigned in onCreate; any read of app before onCreate runs throws
     * UninitializedPropertyAccessException, because the field is lateinit.
     */
    companion object {
        // 全局Application实例引用，用于在无法获取Context的地方使用
        @SuppressLint("StaticFieldLeak")
        lateinit var app: WMPhoneApplication
    }
}
