/*
 * Registers a gRPC load-balancing policy named "round_robin" that builds a RoundRobinLoadBalancer
 * per helper, reports itself always available, and returns the same fixed config whatever raw
 * config is passed.
 */
package app.rpc.roundrobin;

import io.grpc.LoadBalancer;
import io.grpc.LoadBalancerProvider;
import io.grpc.NameResolver;

import java.util.Map;

public final class RoundRobinProvider extends LoadBalancerProvider {
    public static final int defaultPriority = 0;

    @Override
    public String getPolicyName() {
        return "round_robin";
    }

    @Override
    public LoadBalancer newLoadBalancer(LoadBalancer.Helper _helper) {
        return new RoundRobinLoadBalancer(_helper);
    }

    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public int getPriority() {
        // gRPC's registry prefers the higher priority when several providers share a policy name,
        // so this returns 5 rather than defaultPriority.
        return 5;
    }

    @Override
    public NameResolver.ConfigOrError parseLoadBalancingPolicyConfig(Map<String, ?> rawLoadBalancingPolicyConfig) {
        return NameResolver.ConfigOrError.fromConfig("no service config");
    }
}
