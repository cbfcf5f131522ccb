/*
 * Receives Getui push callbacks and turns pass-through message payloads into navigation. Each
 * payload is parsed as JSON, and its openMode picks the path: "wx" opens a WeChat mini program
 * using the WX_APPID manifest meta-data, and "app" tries the "uri" deep link first and falls back
 * to opening "url" in a browser, preferring a system browser. Any other mode is ignored. The
 * client id and service pid are only logged, and the tag and feedback receipts are read into
 * locals and then dropped.
 */
package com.my.getuilibrary

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import com.igexin.sdk.GTIntentService
import com.igexin.sdk.message.FeedbackCmdMessage
import com.igexin.sdk.message.GTCmdMessage
import com.igexin.sdk.message.GTNotificationMessage
import com.igexin.sdk.message.GTTransmitMessage
import com.igexin.sdk.message.SetTagCmdMessage
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.json.JSONObject

/**
 * 继承 GTIntentService 接收来自个推的消息<br>
 * onReceiveMessageData 处理透传消息<br>
 * onReceiveClientId 接收 cid <br>
 * onReceiveOnlineState cid 离线上线通知 <br>
 * onReceiveCommandResult 各种事件处理回执 <br>
 */

class GeTuiIntentService : GTIntentService() {

    override fun onNotificationMessageArrived(context: Context?, message: GTNotificationMessage?) { }

    override fun onNotificationMessageClicked(context: Context?, message: GTNotificationMessage?) {

    }

    override fun onReceiveClientId(context: Context, clientid: String) {
        Log.e(TAG, "onReceiveClientId -> " + "clientid = " + clientid)
    }

    override fun onReceiveServicePid(context: Context, pid: Int) {
        Log.d(TAG, "onReceiveServicePid -> $pid")
    }

    /**
     * Task and message ids are read but not used; only the payload drives behaviour.
     */
    override fun onReceiveMessageData(context: Context, msg: GTTransmitMessage) {
        val taskid = msg.taskId
        val messageid = msg.messageId
        val payload = msg.payload
        if (payload == null) {
            Log.e(TAG, "receiver payload = null")
        } else {
            // The payload bytes are decoded with the platform default charset, which is UTF-8 on
            // Android.
            val data = String(payload)
            try {
                val messageJson = JSONObject(data)
                // getString throws if openMode is missing, so such a payload ends in the catch
                // below and nothing is opened.
                val openMode = messageJson.getString("openMode")
                if(openMode == "wx"){
                    launchMiniProgram(context, messageJson)
                } else if (openMode == "app"){
                    launchAppOrUrl(context, messageJson)
                }
            } catch (e: Exception){
                e.printStackTrace()
                Log.e(TAG, "JSONObject Error")
            }
        }
    }

    override fun onReceiveOnlineState(context: Context, online: Boolean) {

    }

    override fun onReceiveCommandResult(context: Context, cmdMessage: GTCmdMessage) {
        val action = cmdMessage.action
        when (action) {
            // 设置标签结果
            10009 -> {
                // The cast relies on the SDK sending a SetTagCmdMessage for this action; a
                // different type would throw ClassCastException here.
                val setTagResult = cmdMessage as SetTagCmdMessage
                handleSetTagResult(setTagResult)
            }
            // 第三方回执结果
            10006 -> {
                val feedbackResult = cmdMessage as FeedbackCmdMessage
                handleFeedbackResult(feedbackResult)
            }
            else -> {

            }
        }
    }

    companion object {
        private val TAG = "GETUI"
    }

    /**
     * Both "url" and "uri" must be present as JSON keys, even if empty; if either is missing the
     * method returns before opening anything.
     */
    private fun launchAppOrUrl(context: Context, messageJson: JSONObject){
        val webUrl: String
        var deepLink: String
        var openWeb = false

        try {
            // 线上 url 打开 h5
            webUrl = messageJson.getString("url")
            // scheme 跳转 deepLink
            deepLink = messageJson.getString("uri")
        }catch (e: Exception){
            e.printStackTrace()
            return
        }

        // 优先唤起 App，唤起失败走 url 打开
        try {
            // An empty deep link skips the app launch entirely.
            if(!TextUtils.isEmpty(deepLink)){
                val intent = Intent()
                // 设置 Action，ACTION_VIEW
                intent.action = Intent.ACTION_VIEW
                //使用FLAG_ACTIVITY_NEW_TASK启动activity
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                // 设置 Data
                val contentUrl = deepLink.replace(" ","")
                    .replace("\n","")
                intent.data = Uri.parse(contentUrl)
                context.startActivity(intent)
            }
            // The browser fallback is armed only when no deep link was given. A deep link that
            // starts without throwing leaves openWeb false, so the url is not opened as well.
            openWeb = TextUtils.isEmpty(deepLink)
        } catch (e: Exception) {
            e.printStackTrace()
            // A throw, such as ActivityNotFoundException when no app handles the scheme, switches
            // to the url.
            openWeb = true
        }

        if(!TextUtils.isEmpty(webUrl) && openWeb){
            val uri = Uri.parse(webUrl.trim())
            val intent = Intent(Intent.ACTION_VIEW, uri)
            // 设置Intent的启动模式
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            try {
                // 获取待启动浏览器
                val resolveInfo = findDefaultBrowser(context)
                if (resolveInfo != null) {
                    intent.component = ComponentName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name)
                    context.startActivity(intent)
                } else {
                    throw NullPointerException()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // The fallback sends the same intent without a component, so the system resolves
                // the handler or shows a chooser.
                context.startActivity(intent)
            }
        }
    }

    /**
     * Any failure here, whether a missing JSON field, missing meta-data or an SDK error, is caught
     * and only printed.
     */
    private fun launchMiniProgram(context: Context, messageJson: JSONObject){
        // 重要！！！！！
        // 需要在 Manifest 中设置 meta-data：WX_APPID
        val wxUserName: String
        val wxPath: String

        try {
            wxUserName = messageJson.getString("wxUserName")
            wxPath = messageJson.getString("wxPath")
            val applicationInfo = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            // metaData is null when the manifest has no meta-data, and the resulting exception
            // goes to the catch; a bundle without WX_APPID gives null and takes the log branch
            // below.
            val wxAppId = applicationInfo.metaData.getString("WX_APPID")
            wxAppId?.let {
                val api = WXAPIFactory.createWXAPI(this, wxAppId)
                val req = WXLaunchMiniProgram.Req()
                // 小程序原始 ID，例如：gh_xxxxxxxxxxxx
                req.userName = wxUserName
                // 拉起小程序页面的可带参路径，可以为小程序内的页面路径，也可以为携带参数的路径，为空字符串表示打开主页
                // 例:index.html?aaa=bbb
                val trimmedPath = wxPath.replace(" ","")
                    .replace("\n","")
                // After stripping spaces and newlines, an empty path is sent as "", which opens
                // the mini program's home page.
                if (trimmedPath != " " && trimmedPath != ""){
                    req.path = trimmedPath
                } else {
                    req.path = ""
                }
                // 可选打开 开发版，体验版和正式版
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
                api.sendReq(req)
            } ?: Log.e(TAG, "没有获取到WX_APPID")
        } catch (e: Exception){
            e.printStackTrace()
        }
    }

    /**
     * 查找手机浏览器，优先系统浏览器
     *
     * @param context 上下文
     * @return 浏览器 ResolveInfo
     */
    private fun findDefaultBrowser(context: Context): ResolveInfo? {
        // Queries every activity that can view an http URL from the browsable category.
        val packageManager = context.packageManager
        val intent = Intent(Intent.ACTION_VIEW)
        intent.addCategory(Intent.CATEGORY_BROWSABLE)
        intent.data = Uri.parse("http://www.baidu.com/")

        // 获取手机中所有浏览器 ResolveInfo
        val resolveInfoList = packageManager.queryIntentActivities(intent,PackageManager.MATCH_DEFAULT_ONLY)

        // A match whose application carries FLAG_SYSTEM is returned first. With no system match,
        // the first result in query order is returned. For example, with [third-party, system] the
        // second entry is chosen, and with [A, B], neither of them system apps, A is chosen.
        if (resolveInfoList.isNotEmpty()) {
            for (info in resolveInfoList) {
                // 系统浏览器直接取
                if (info.activityInfo.applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM != 0) {
                    return info
                }
            }
            // 没有系统浏览器则取第一个浏览器
            return resolveInfoList[0]
        }
        // Null means no browser is installed; launchAppOrUrl treats this as the signal to use its
        // unpinned intent.
        return null
    }

    /**
     * Reads the serial number and result code of a set-tag request without acting on them.
     */
    private fun handleSetTagResult(message: SetTagCmdMessage){
        val sn = message.sn
        val code = message.code
    }

    /**
     * Reads every field of the receipt into locals; nothing is logged or forwarded.
     */
    private fun handleFeedbackResult(feedback: FeedbackCmdMessage){
        val appid = feedback.appid
        val taskid = feedback.taskId
        val actionid = feedback.actionId
        val result = feedback.result
        val timestamp = feedback.timeStamp
        val cid = feedback.clientId
    }
}
