/*
 * Obtains the ID from another process by binding a service whose package and class names come from
 * StringDecoder, then reports it through an IdProvider.ResultCallback. request builds an
 * IdServiceHolder that carries the context, a callback and an IdServiceConnection, and then starts
 * the bind. The holder's callback later routes into onBinderResult, which queries the bound
 * service, reports, unbinds and clears state. The public bound flag is shared by both methods and
 * stops a second bind from starting while one is outstanding.
 */
package ads.identifier;

import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;
import android.util.Log;

import decoding.StringDecoder;

/**
 * desc 通过绑定服务跨进程获取ID的提供者
 */
public class BinderIdProvider implements IdProvider {

    /**
     * True from the moment a bind is issued until onBinderResult finishes or the bind fails; while
     * it is true, request returns without calling its listener.
     */
    public boolean bound = false;

    /**
     * @param context 上下文
     * @param listener 结果信息回调接口
     */
    @Override
    public void request(Context context, ResultCallback listener) {
        if (!bound) {
            IdServiceHolder idServiceHolder;
            idServiceHolder = new IdServiceHolder(); // 构建服务连接及绑定结果接收者
            IdServiceHolder.Callback<String> callback = (id, holder) -> BinderIdProvider.this.onBinderResult(listener, id, holder);
            // 初始化绑定服务的工具类
            idServiceHolder.context = context;
            idServiceHolder.callback = callback;
            idServiceHolder.connection = new IdServiceConnection(idServiceHolder);
            Intent serviceIntent = new Intent();
            serviceIntent.setClassName(StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""));
            // 开始绑定服务，取ID
            int bind;
            bind = idServiceHolder.context.bindService(
                    serviceIntent, idServiceHolder.connection, Context.BIND_AUTO_CREATE) ? 1 : -1;
            bound = true;
            // 服务绑定失败
            if (bind != 1) {
                bound = false;
                // A refused bind is still reported as supported with a null ID, which IdFetcher
                // treats as a reason to retry.
                listener.onResult(true, null);
            }
        }
    }

    public final void onBinderResult(ResultCallback listener, String id, IdServiceHolder holder) {
        // 获取服务执行结果。解绑服务。返回结果
        boolean serviceAvailable;
        try {
            // A null service and a RemoteException from isAvailable both count as unavailable, so
            // the listener gets supported=false and IdFetcher does not retry.
            serviceAvailable = holder.service != null && holder.service.isAvailable();
        } catch (RemoteException e) {
            serviceAvailable = false;
        }

        if (serviceAvailable) {
            if (holder.context != null) {
                String oaid = null;
                try {
                    if (holder.service != null) {
                        oaid = holder.service.getId();
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                listener.onResult(true, oaid);
            } else {
                throw new IllegalArgumentException(StringDecoder.decode("", ""));
            }
        } else {
            if (AdIdManager.isDebug()) {
                Log.e(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            }
            listener.onResult(false, null);
        }

        //解绑服务
        try {
            // unbindService throws IllegalArgumentException for a connection that is not
            // registered; that is ignored so service and bound are still cleared.
            holder.context.unbindService(holder.connection);
        } catch (IllegalArgumentException ignored) {
        }
        holder.service = null;
        bound = false;
    }
}
