package com.obnetra.xbb.api.chsi;

/**
 * 响应的监听器，子线程成功时返回的的数据类型，数据类型 主线程成功时，失败时，开始前， 结束是
 *
 */
public interface ResponseListener {

    /**
     * 子线程中得到成功的数据后需要解析一下,该方法在子线程中调用
     * @param code
     * @param currentUrl
     * @return 可以返回value 或者键值对
     */
    Object onSuccessInRequestThread(int code,String currentUrl);
	// 主线程中进行的操作
    /**
     * 主线程成功,成功的数据类型为onSuccessInRequestThread的返回值类型
     * @param code
     * @param currentUrl
     * @param obj
     */
    void onSuccessInMainThread(int code,String currentUrl,final Object obj);


    /**
     * Main-thread hook called before the request runs; it receives the request object.
     */
    void onStartInMainThread(final Object request);


    /**
     * Main-thread hook called after the request ends, with the request object.
     */
    void onFinishInMainThread(final Object request);


}
