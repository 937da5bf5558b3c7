/*
 * Adapts KJHttp's string callback to a typed one. Each response body is logged and then parsed by
 * Gson into the class given at construction. An exception from the parse, or from the subclass's
 * onSuccess(T), triggers onParseError.
 */
package com.quarero.healthclass.api;

import com.google.gson.Gson;
import com.quarero.healthclass.bean.BaseBean;

import org.kymjs.kjframe.http.HttpCallBack;
import org.kymjs.kjframe.utils.KJLoger;

public abstract class HttpCallBackExt<T extends BaseBean> extends HttpCallBack {
	private Class<T> mClazz;
	public HttpCallBackExt(Class<T> clazz){
		 mClazz = clazz;
	}
	public abstract void onSuccess(T bean);
	public abstract void onParseError();
	
	@Override
	public void onSuccess(String t) {
		KJLoger.debug(t);
		try {
			Gson gson = new Gson();
            T bean = gson.fromJson(t, mClazz);
			onSuccess(bean);
		} catch (Exception e) {
			e.printStackTrace();
			onParseError();
		}
		
	}
}
