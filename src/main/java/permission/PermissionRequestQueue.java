/*
 * Suspends callers until their permission request is answered. Enqueueing takes the next counter
 * value as the id, appends a PendingPermissionRequest to a StateFlow list for observers, and keeps
 * the caller's continuation in a map under that id. takeMatching removes requests from the list,
 * and resolve resumes the kept caller with true or false. The list and the map change separately:
 * a request taken from the list can still be resolved, and cancelling a caller removes only its
 * map entry.
 */
package permission;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.Boxing;
import kotlin.coroutines.jvm.internal.DebugProbesKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.CancellableContinuationImpl;
import kotlinx.coroutines.flow.FlowKt;

public final class PermissionRequestQueue {
    /**
     * Waiting callers by request id; an entry leaves only through resolve or through cancellation
     * of its caller.
     */
    private final Map<Integer, Continuation<Boolean>> continuations = new LinkedHashMap<>();
    /**
     * Next id to hand out; it starts at 0 and rises by one with each enqueue, so ids stay distinct
     * until the int overflows.
     */
    private int counter;
    /**
     * Current pending list, starting empty. Every change sets a new list rather than editing the
     * old one, so observers see each update as a new value.
     */
    private final MutableStateFlow<List<PendingPermissionRequest>> stateFlow = StateFlowKt.MutableStateFlow(CollectionsKt.emptyList());
    /**
     * Read-only view handed to observers, so they cannot set the list.
     */
    private final StateFlow<List<PendingPermissionRequest>> requestsFlow = FlowKt.asStateFlow(stateFlow);

    /**
     * Suspending body shared by both enqueue methods. The continuation is put in the map and the
     * request published before suspending, so a resolve that arrives at once still finds it.
     * Returns COROUTINE_SUSPENDED while the caller waits, or the result if it was already resumed.
     */
    private final Object enqueueInternal(Long l, PermissionRequest2 permissionRequest2, Continuation<? super Boolean> completion) {
        Object t;
        CancellableContinuationImpl<Boolean> continuation = new CancellableContinuationImpl<>(IntrinsicsKt.intercepted((Continuation<Boolean>) completion), 1);
        continuation.initCancellability();
        // Example: with counter 3, this request gets id 3 and the next one gets 4.
        int i = this.counter;
        this.counter = i + 1;
        final PendingPermissionRequest pendingPermissionRequest = new PendingPermissionRequest(i, l, permissionRequest2);
        this.continuations.put(Boxing.boxInt(pendingPermissionRequest.getId()), continuation);
        MutableStateFlow<List<PendingPermissionRequest>> state = this.stateFlow;
        // Appends to a new copy, so the list stays in order of arrival.
        state.setValue(CollectionsKt.plus(state.getValue(), pendingPermissionRequest));
        // Forgets the waiting continuation once the suspended call is cancelled.
        final class CancellationHandler extends Lambda implements Function1 {
            CancellationHandler() {
                super(1);
            }

            public final void invoke(Throwable th) {
                // After this removal, a later resolve for this id returns without doing anything.
                PermissionRequestQueue.this.continuations.remove(Integer.valueOf(pendingPermissionRequest.getId()));
            }

            @Override
            public Object invoke(Object obj) {
                invoke((Throwable) obj);
                return Unit.INSTANCE;
            }
        }
        continuation.invokeOnCancellation(new CancellationHandler());
        Object u = continuation.getResult();
        t = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        if (u == t) {
            DebugProbesKt.probeCoroutineSuspended(completion);
        }
        return u;
    }

    public final StateFlow<List<PendingPermissionRequest>> getRequestsFlow() {
        return this.requestsFlow;
    }

    /**
     * The tab id is boxed so it shares the nullable slot with enqueue, which passes null.
     */
    public final Object enqueueForTab(long j, PermissionRequest2 permissionRequest2, Continuation<? super Boolean> completion) {
        return enqueueInternal(Boxing.boxLong(j), permissionRequest2, completion);
    }

    public final Object enqueue(PermissionRequest2 permissionRequest2, Continuation<? super Boolean> completion) {
        return enqueueInternal(null, permissionRequest2, completion);
    }

    /**
     * Splits the current list in one pass into matching and non-matching requests, keeps the rest
     * in the flow and returns the matches in their original order. Their continuations stay in the
     * map, so each taken request still needs a resolve. Example: for ids [0,1,2], where only id 1
     * matches, it returns [1] and leaves [0,2].
     */
    public final List<PendingPermissionRequest> takeMatching(Function1<? super PendingPermissionRequest, Boolean> function1) {
        Intrinsics.checkNotNullParameter(function1, "filter");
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
        List<PendingPermissionRequest> list2 = (List) pair.getFirst();
        this.stateFlow.setValue((List) pair.getSecond());
        return list2;
    }

    /**
     * The continuation is removed before it is resumed, so a second resolve for the same id, or
     * one after cancellation, returns quietly and never resumes a caller twice.
     */
    public final void resolve(int i, boolean z) {
        Continuation<Boolean> remove = this.continuations.remove(Integer.valueOf(i));
        if (remove == null) {
            return;
        }
        remove.resumeWith(Boolean.valueOf(z));
    }

    // The names PermissionRequestHandlerUI calls these by.
    public final StateFlow<List<PendingPermissionRequest>> pendingFlow() {
        return getRequestsFlow();
    }

    public final List<PendingPermissionRequest> filterPending(Function1<? super PendingPermissionRequest, Boolean> filter) {
        return takeMatching(filter);
    }

    public final void respond(int id, boolean result) {
        resolve(id, result);
    }
}
