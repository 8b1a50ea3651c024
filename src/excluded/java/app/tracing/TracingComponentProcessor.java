/*
 * Rewrites a Firebase ComponentRegistrar's component list, keeping registrar order. Each component
 * whose g() name is non-null gets a replacement factory, built with component.r, that runs the
 * original factory inside a trace section named after it; unnamed components are added as they
 * are.
 */
package app.tracing;

import com.google.firebase.components.ComponentRegistrar;

import java.util.ArrayList;
import java.util.List;

import vc.d_2;
import vc.e_2;
import vc.j_2;

public class TracingComponentProcessor implements j_2 {
    @Override
    public List<d_2<?>> a(ComponentRegistrar registrar) {
        List<d_2<?>> result = new ArrayList<>();
        for (d_2<?> component : registrar.getComponents()) {
            final String name = component.g();
            // Named components get their factory wrapped in a trace section
            result.add(
                (name == null) ? component : component.r((e_2 container) -> {
                    // endTrace sits in finally, so the section ends even when the original factory
                    // throws, on the same thread that began it.
                    try {
                        TraceSections.beginTrace(name);
                        return component.f().a(container);
                    } finally {
                        TraceSections.endTrace();
                    }
                })
            );
        }
        return result;
    }
}
