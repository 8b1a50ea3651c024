/*
 * Describes one remote call, FetchEligibleCampaigns of the InAppMessagingSdkServing service, and
 * creates stubs that make it. getDescriptor builds the descriptor once and caches it in a static
 * volatile field. Each stub's fetch passes that cached descriptor, the request and the values of
 * its own c() and b() to tk.c_2.b. newStub is the public way to get a stub, because the stub
 * constructor is private.
 */
package inappmessaging.grpc;

import io.grpc.CallOptions;

import nk.d0_2;

/**
 * Method descriptor and stub for the InAppMessagingSdkServing gRPC service.
 */
public final class InAppMessagingGrpc {

  private InAppMessagingGrpc() {
  }

  /**
   * Volatile, so a thread that reads a non-null value outside the lock also sees the fully built
   * descriptor.
   */
  private static volatile d0_2<EligibleCampaignsRequest,
          EligibleCampaignsResponse>
          getDescriptor;

  // Lazily builds the unary FetchEligibleCampaigns descriptor with double-checked locking.
  public static d0_2<EligibleCampaignsRequest,
          EligibleCampaignsResponse>
  getDescriptor() {
    d0_2<EligibleCampaignsRequest, EligibleCampaignsResponse> result =
            getDescriptor;
    if (result == null) {
      synchronized (InAppMessagingGrpc.class) {
        // Read again under the lock, so a second thread that waited here finds the first thread's
        // result and does not build another.
        result = getDescriptor;
        if (result == null) {
          result =
                  d0_2
                          .g()
                          .f(d0_2.d_2.UNARY)
                          .b(d0_2.b(
                                  "google.internal.firebase.inappmessaging.v1.sdkserving.InAppMessagingSdkServing",
                                  "FetchEligibleCampaigns"))
                          .e(true)
                          .c(sk.b_2.b(EligibleCampaignsRequest.getDefaultInstance()))
                          .d(sk.b_2.b(EligibleCampaignsResponse.getDefaultInstance()))
                          .a();
          getDescriptor = result;
        }
      }
    }
    return result;
  }


  /**
   * Creates a new stub for the service on the given channel.
   */
  public static InAppMessagingStub newStub(nk.b_2 channel) {
    return tk.a_2.e(
            new tk.b_2.a_2<InAppMessagingStub>() {
              @Override
              public InAppMessagingStub a(nk.b_2 channel, CallOptions callOptions) {
                return new InAppMessagingStub(channel, callOptions);
              }
            }, channel);
  }

  /**
   * Stub whose calls block until the response arrives.
   */

  public static final class InAppMessagingStub extends tk.a_2<InAppMessagingStub> {
    /**
     * Private, so stubs come only from newStub or from the a method below, which builds a fresh
     * stub with other call options.
     */
    private InAppMessagingStub(nk.b_2 channel, CallOptions callOptions) {
      super(channel, callOptions);
    }

    @Override
    protected InAppMessagingStub a(nk.b_2 channel, CallOptions callOptions) {
      return new InAppMessagingStub(channel, callOptions);
    }

    public EligibleCampaignsResponse fetch(EligibleCampaignsRequest request) {
      return tk.c_2.b(
              c(), getDescriptor(), b(), request);
    }
  }
}
