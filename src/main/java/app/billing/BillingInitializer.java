/*
 * Keeps the latest p handed to a(p). When b() runs, it builds a billing client on the UI executor
 * and starts a connection whose callback is a PurchaseUpdateProcessor. The instance passes itself
 * as that processor's q argument. Downstream code reaches the constructor's executors and the t, s
 * and v objects through the getters, which return them unchanged. b() does nothing until a(p) has
 * stored a non-null value.
 */
package app.billing;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.yandex.metrica.billing_interface.YyyY5y_2;
import com.yandex.metrica.impl.ob.p;
import com.yandex.metrica.impl.ob.q;
import com.yandex.metrica.impl.ob.r;
import com.yandex.metrica.impl.ob.s;
import com.yandex.metrica.impl.ob.t;
import com.yandex.metrica.impl.ob.v;

import java.util.concurrent.Executor;

import y555yy55.y555Y55_2;

public class BillingInitializer implements r, q {

    @NonNull
    public final Context context;
    @NonNull
    public final Executor workExecutor;
    @NonNull
    public final Executor uiExecutor;
    @Nullable
    public p storage;

    @NonNull
    public final s settings;
    @NonNull
    public final v provider;
    @NonNull
    public final t updateHandler;

    public BillingInitializer(@NonNull Context context, @NonNull Executor workExecutor, @NonNull Executor uiExecutor, @NonNull s settings, @NonNull v provider, @NonNull t updateHandler) {
        this.context = context;
        this.workExecutor = workExecutor;
        this.uiExecutor = uiExecutor;
        this.settings = settings;
        this.provider = provider;
        this.updateHandler = updateHandler;
    }

    @Override
    public synchronized void a(@Nullable p billingInfo) {
        this.storage = billingInfo;
    }

    @WorkerThread
    @Override
    public void b() throws Throwable {
        final p appSettings = this.storage;
        if (appSettings != null) {
            // The client is built and connected on the UI executor. The builder gets a
            // NoOpPurchaseListener, so anything the client delivers to that listener is dropped.
            this.uiExecutor.execute(new YyyY5y_2() {
                @Override
                public void YyyY55y() {
                    y555Y55_2 backgroundHandler = y555Y55_2.YyyY5YY(BillingInitializer.this.context)
                            .YyyY5YY(new NoOpPurchaseListener())
                            .YyyY5Y5()
                            .YyyY55y();

                    // Each call of b() creates one ConnectionTracker and shares it with every
                    // processor spawned from this connection. TrackerReleaseTask therefore calls
                    // YyyY55y on this client only after all of them have unregistered.
                    backgroundHandler.YyyY5yY(
                            new PurchaseUpdateProcessor(
                                    appSettings,
                                    workExecutor,
                                    uiExecutor,
                                    backgroundHandler,
                                    BillingInitializer.this,
                                    new ConnectionTracker(backgroundHandler)
                            )
                    );
                }
            });
        }
    }

    @NonNull
    @Override
    public Executor a() {
        return this.workExecutor;
    }

    @NonNull
    @Override
    public Executor c() {
        return this.uiExecutor;
    }

    @NonNull
    @Override
    public t d() {
        return this.updateHandler;
    }

    @NonNull
    @Override
    public s e() {
        return settings;
    }

    @NonNull
    @Override
    public v f() {
        return provider;
    }
}
