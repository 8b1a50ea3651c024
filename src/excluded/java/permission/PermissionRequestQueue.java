package permission;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.h0_2;
import kotlinx.coroutines.flow.j0_2;
import kotlinx.coroutines.flow.t_2;

import continuations.CoroutineIntrinsics;
import coroutinesupport.BoxingUtils;
import coroutinesupport.SuspendProbes;
import results.ResultValues;
import runtime.Intrinsics;
import runtime.Lambda;

public final class PermissionRequestQueue {
    private final Map<Integer, kotlin.coroutines.d_2<Boolean>> continuations = new LinkedHashMap<>();
    private int counter;
    private final t_2<List<PendingPermissionRequest>> stateFlow = j0_2.a(CollectionsKt.k());
    private final h0_2<List<PendingPermissionRequest>> requestsFlow = kotlinx.coroutines.flow.f_2.b(stateFlow);

    private final Object enqueueInternal(Long l, PermissionRequest2 permissionRequest2, kotlin.coroutines.d_2<? super Boolean> completion) {
        Object t;
        kotlinx.coroutines.q_2 continuation = new kotlinx.coroutines.q_2(CoroutineIntrinsics.intercepted(completion), 1);
        continuation.y();
        int i = this.counter;
        this.counter = i + 1;
        final PendingPermissionRequest pendingPermissionRequest = new PendingPermissionRequest(i, l, permissionRequest2);
        this.continuations.put(BoxingUtils.boxInt(pendingPermissionRequest.getId()), continuation);
        t_2<List<PendingPermissionRequest>> state = this.stateFlow;
        state.setValue(CollectionsKt.n0(state.getValue(), pendingPermissionRequest));
        // Forgets the waiting continuation once the suspended call is cancelled.
        final class CancellationHandler extends Lambda implements Function1 {
            CancellationHandler() {
                super(1);
            }

            public final void invoke(Throwable th) {
                PermissionRequestQueue.this.continuations.remove(Integer.valueOf(pendingPermissionRequest.getId()));
            }

            @Override
            public Object invoke(Object obj) {
                invoke((Throwable) obj);
                return Unit.a;
            }
        }
        continuation.w(new CancellationHandler());
        Object u = continuation.u();
        t = CoroutineIntrinsics.coroutineSuspended();
        if (u == t) {
            SuspendProbes.probeSuspended(completion);
        }
        return u;
    }

    public final h0_2<List<PendingPermissionRequest>> getRequestsFlow() {
        return this.requestsFlow;
    }

    public final Object enqueueForTab(long j, PermissionRequest2 permissionRequest2, kotlin.coroutines.d_2<? super Boolean> completion) {
        return enqueueInternal(BoxingUtils.boxLong(j), permissionRequest2, completion);
    }

    public final Object enqueue(PermissionRequest2 permissionRequest2, kotlin.coroutines.d_2<? super Boolean> completion) {
        return enqueueInternal(null, permissionRequest2, completion);
    }

    public final List<PendingPermissionRequest> takeMatching(Function1<? super PendingPermissionRequest, Boolean> function1) {
        Intrinsics.h(function1, "filter");
        List<PendingPermissionRequest> list = this.stateFlow.getValue();
        ArrayList arrayList = new ArrayList();
        ArrayList arrayList2 = new ArrayList();
        for (PendingPermissionRequest obj : list) {
            if (function1.invoke(obj).booleanValue()) {
                arrayList.add(obj);
            } else {
                arrayList2.add(obj);
            }
        }
        Pair pair = new Pair(arrayList, arrayList2);
        List<PendingPermissionRequest> list2 = (List) pair.a();
        this.stateFlow.setValue((List) pair.b());
        return list2;
    }

    public final void resolve(int i, boolean z) {
        kotlin.coroutines.d_2<Boolean> remove = this.continuations.remove(Integer.valueOf(i));
        if (remove == null) {
            return;
        }
        remove.e(ResultValues.success(z));
    }
}
