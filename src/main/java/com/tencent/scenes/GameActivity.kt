/*
 * Runs the splash screen: it keeps one instance alive, shows a loading logo in full screen and
 * then waits for three start-up signals. The signals are the CheckObb callback, the "SplashAdHide"
 * message and the ACCA.IAS callback. That last one fires only after the privacy check, ParseData
 * and "LoadDataComplete". Each signal calls nextActivity, which counts them in the shared loadStae
 * and opens MainActivity on the third. It also has a report dialog and helpers for URLs and
 * toasts.
 */
package com.tencent.scenes

import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.activity.ComponentActivity

import com.tencent.ACCA
import com.tencent.interfaces.ICommonNotice
import com.tencent.message.MessageDispatcher
import com.tencent.utils.LogUtil
import com.tencent.utils.Tools

class GameActivity : ComponentActivity() {
    companion object{
        /**
         * Set on the first onCreate and never cleared in this class, so any later GameActivity
         * finishes at once.
         */
        @JvmField
        var isInit =false
        /**
         * Number of start-up signals received so far. It is shared across instances and reset to 0
         * when it reaches 3.
         */
        @JvmField
        var loadStae=0
    }
    private var dialog: Dialog? = null
    /**
     * Makes WaitNextActivity start the data load only once, even if the privacy callback fires
     * again.
     */
    var isNext = false
    var HANDLER = Handler(Looper.getMainLooper())
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //强行不允许实例化第二个GameActivity
        if (isInit) {
            finish()
            return
        }
        // A launcher MAIN intent reaching an activity that is not the task root finishes at once,
        // so the splash does not run a second time in an existing task.
        if (!isTaskRoot) {
            if (intent != null) {
                val action = intent.action
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN == action) {
                    finish()
                    return
                }
            }
        }
        isInit = true
        var bitmap: Bitmap? = null
        try {
            // use closes the stream. A missing or undecodable asset leaves bitmap null, and the
            // layout's own image stays.
            assets.open("loading_logo.png").use { open ->
                bitmap = BitmapFactory.decodeStream(open)
            }
        } catch (e: Exception) {
        }
        setContentView(GetResourcesID("gameloading", "layout"))
        val splashAd = findViewById<ImageView>(GetResourcesID("loading_view", "id"))
        if (bitmap != null) {
            splashAd!!.setImageBitmap(bitmap)
        }
        Fullscreen()
        ACCA.Create(this)
        ACCA.CheckObb(object : ICommonNotice {
            override fun Message() {
                nextActivity()

            }
        })
        //隐藏启动页面
        MessageDispatcher.getInstance().AddListener("SplashAdHide") { o ->
            LogUtil.Log("close Splash1")
            // Removed on first delivery, so this message adds only one to loadStae.
            MessageDispatcher.getInstance().RemoveListener("SplashAdHide")
            nextActivity()
        }

        ACCA.CommonMethod("CheckPrivacyPolicyState",object :ICommonNotice{
            override fun Message() {
                WaitNextActivity()
            }

        })
    }

    fun OnClickUrl(url: String) {
        runOnUiThread {
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            intent.data = Uri.parse(url)
            startActivity(intent)
        }
    }

    fun OnClickopinion() {
        runOnUiThread { showTellUsUI() }
    }

    /**
     * Looks up a resource by name and type in this package. Resources.getIdentifier returns 0 when
     * no match exists.
     */
    protected fun GetResourcesID(resourcesId: String, typeName: String): Int {
        return resources.getIdentifier(resourcesId, typeName, packageName)
    }

    private fun WaitNextActivity() {
        if (isNext) return
        isNext = true
        // The listener is registered before ParseData runs, so a completion message sent during
        // that call is still caught.
        ACCAIAS()
    }

    fun ACCAIAS() {
        MessageDispatcher.getInstance().AddListener("LoadDataComplete") { o ->
            MessageDispatcher.getInstance().RemoveListener("LoadDataComplete")
            ACCA.IAS { nextActivity() }
        }
        ACCA.ParseData()
    }

    private fun nextActivity() {
        // Leave only once all three start-up steps have reported in
        LogUtil.Log("nextActivity:${++loadStae}")
        // Example: the first two calls log 1 and 2 and return. The third logs 3, resets the count
        // and leaves.
        if (loadStae<3) return
        loadStae = 0
        ACCA.CommonMethod("EndGameActivity")
        // Drops the splash listener in case that message never arrived.
        MessageDispatcher.getInstance().RemoveListener("SplashAdHide")
        val i = Intent()
        i.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
        // The target is named by string, so the class is resolved only at run time.
        i.setClassName(this, "com.android.boot.MainActivity")
        LogUtil.LogError("nextActivity")
        startActivity(i)
        // Finishing here takes the splash off the back stack after MainActivity starts.
        OnQuit()
    }

    private fun OnQuit() {
        finish()
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Returns false without calling super, so key events, including Back, are not passed to
        // views or to back handling.
        return false
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * 举报
     */
    fun showTellUsUI() {
        // A dialog that is still showing is closed first, so only one is on screen at a time.
        if (dialog != null) {
            if (dialog!!.isShowing) {
                try {
                    dialog!!.dismiss()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        dialog = CreateDialogContainer(
            LayoutInflater.from(this).inflate(GetResourcesID("dialog_report", "layout"), null)
        )
        val _screenWidth = Tools.getScreenWidth(this)
        val _screenHeight = Tools.getScreenHeight(this)
        val lp = dialog!!.window!!.attributes
        // The side of a square is the smaller of height and width minus 90. For example, on
        // 1080×2340 the values are min(2250, 990) = 990.
        var scaleSize = _screenHeight - 90
        val w = _screenWidth - 90
        if (scaleSize > w) {
            scaleSize = w
        }
        lp.width = scaleSize
        lp.height = scaleSize
        val editText = dialog!!.findViewById<View>(GetResourcesID("ui_tellus_content", "id")) as EditText
        (dialog!!.findViewById<View>(GetResourcesID("ui_tellus_no", "id")) as TextView)
            .setOnClickListener(View.OnClickListener { v: View? -> dismissUI() })
        (dialog!!.findViewById<View>(GetResourcesID("ui_tellus_ok", "id")) as TextView)
            .setOnClickListener(View.OnClickListener { v: View? -> sendMsg(editText.text.toString()) })
        try {
            dialog!!.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun dismissUI() {
        if (dialog != null) {
            if (dialog!!.isShowing) {
                try {
                    dialog!!.dismiss()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    protected fun sendMsg(text: String) {
        if (TextUtils.isEmpty(text)) {
            // Empty input, or input over 500 characters, shows a toast with empty text and leaves
            // the dialog open.
            showLong("")
        } else if (text.length > 500) {
            showLong("")
        } else {
            // Only a valid entry shows "feedback succeeded" and closes the dialog. The text is not
            // passed anywhere else.
            showLong("反馈成功")
            dismissUI()
        }
    }

    fun showLong(charSequence: CharSequence?) {
        // Posting to the main-looper handler lets this be called from any thread.
        HANDLER.post {
            val toast = Toast.makeText(this@GameActivity, null, Toast.LENGTH_LONG)
            toast.setText(charSequence)
            toast.show()
        }
    }

    fun CreateDialogContainer(_view: View?): Dialog {
        val alert = Dialog(this, android.R.style.Theme_DeviceDefault_Dialog_Alert)
        // The user cannot dismiss the dialog with Back or an outside tap. It closes through
        // dismissUI.
        alert.setCancelable(false)

        alert.window!!.setBackgroundDrawableResource(android.R.color.transparent)

        // Android requires window features to be requested before setContentView, which is why
        // this comes first.
        alert.requestWindowFeature(Window.FEATURE_NO_TITLE)
        alert.window!!.setLayout(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        alert.setContentView(_view!!)
        alert.window!!.setDimAmount(0.45f)
        return alert
    }

    fun Fullscreen() {

        //SDK 检查
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val lp = window.attributes
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES // 设置允许
            window.attributes = lp
        }
        val decorView = window.decorView
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_FULLSCREEN or
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                // IMMERSIVE_STICKY lets a swipe reveal the bars for a while, after which they hide
                // again without any code resetting the flags.
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        // 设置顶部工具条颜色
        window.statusBarColor = Color.TRANSPARENT
    }
}
