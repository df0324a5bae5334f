/*
 * Callback through which LibRoot passes open-page status codes back to callers.
 */
package sellaro.example.com.apklib;

public  interface JdCallBack {
         void invoke(Object... args);
}
