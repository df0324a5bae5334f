/*
 * Wraps the Kepler SDK behind static methods that share one stored context, one callback and one
 * status listener. asyncInitSdk must run first, since it stores the Application that
 * openAppWebViewPage later hands to the SDK. openAppWebViewPage records the caller's callback and
 * asks the SDK to open a URL, with mOpenAppAction receiving the resulting status reports.
 */
package sellaro.example.com.apklib;

import android.app.Application;
import android.util.Log;
import android.widget.Toast;

import com.kepler.jd.Listener.AsyncInitListener;
import com.kepler.jd.Listener.OpenAppAction;
import com.kepler.jd.login.KeplerApiManager;
import com.kepler.jd.sdk.bean.KeplerAttachParameter;

public class LibRoot {

    private static KeplerAttachParameter mKeplerAttachParameter = new KeplerAttachParameter();
    private static Application mContext;
    /**
     * Holds only the latest callback, so each open call replaces the previous one.
     */
    private static JdCallBack mCallback;

    public static void asyncInitSdk(Application context) {
        LibRoot.mContext = context;
            KeplerApiManager.asyncInitSdk(mContext, "YOUR_APP_KEY",
                "YOUR_APP_SECRET", new AsyncInitListener() {
                    @Override
                    public void onSuccess() {
                        Log.i("Kepler", "====京东授权成功");
                    }
                    @Override
                    public void onFailure() {
                        Log.e("Kepler", "====京东授权失败，请检查 lib 工程资源引用;包名,签名证书是否和注册一致");
                    }
                });
    }
    public static void openAppWebViewPage(final String url,JdCallBack callback) {
        LibRoot.mCallback=callback;
        KeplerApiManager.getWebViewService().openAppWebViewPage(mContext, url,
                mKeplerAttachParameter, mOpenAppAction);
    }
    private static OpenAppAction mOpenAppAction = new OpenAppAction() {

        @Override
        public void onStatus(int status, String url) {
            Log.i("Kepler", "========" + status+Thread.currentThread().getName());
            // Status 1 only shows a toast, so the callback never receives it.
            if (status == 1) {
                Toast.makeText(mContext, "即将前往京东", Toast.LENGTH_SHORT).show();
            } else {
                // Every other status, including 3, reaches the callback before any toast.
                if (LibRoot.mCallback != null)
                    LibRoot.mCallback.invoke(status);
                if (status == 3) {
                    Toast.makeText(mContext, "未安装京东", Toast.LENGTH_SHORT).show();
                }
            }
        }};
}
