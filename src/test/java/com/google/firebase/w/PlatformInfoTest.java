package com.google.firebase.w;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRuntime;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlatformInfoTest {

    private static String publish(Component<?>... components) {
        ComponentRuntime runtime = new ComponentRuntime(Runnable::run, Collections.emptyList(), components);
        return runtime.get(i.class).a();
    }

    @Test
    public void publishesRegisteredVersionsOnceEachThenGlobalOnes() {
        Context context = RuntimeEnvironment.getApplication();
        // "lib" is registered twice and must appear once
        Component<?>[] components = {h.a("lib", "1.0"), h.a("lib", "1.0"), h.b("app", Context::getPackageName),
                Component.of(context, Context.class), d_2.b()};

        String joined = publish(components);
        List<String> versions = Arrays.asList(joined.split(" "));
        Collections.sort(versions);
        assertEquals(Arrays.asList("app/" + context.getPackageName(), "lib/1.0"), versions);
        assertFalse(joined.endsWith(" "));

        e.a().c("global", "2.0");
        String withGlobal = publish(components);
        assertTrue(withGlobal.endsWith(" global/2.0"));
        assertEquals(joined.length() + " global/2.0".length(), withGlobal.length());
    }
}
