// Stand-in for AndroidEventBus (org.simple:androideventbus), which no registry serves.
package org.simple.eventbus;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Delivers an event posted with a tag to every registered @Subscriber method of that tag whose one
 * parameter accepts the event (primitive parameters take their boxed type), on the main looper.
 */
public final class EventBus {
    private static final String TAG = "EventBus";
    private static volatile EventBus sDefaultBus;

    private final List<Subscription> mSubscriptions = new CopyOnWriteArrayList<>();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public static EventBus getDefault() {
        if (sDefaultBus == null) {
            synchronized (EventBus.class) {
                if (sDefaultBus == null) {
                    sDefaultBus = new EventBus();
                }
            }
        }
        return sDefaultBus;
    }

    public void register(Object subscriber) {
        if (subscriber == null) {
            return;
        }
        synchronized (this) {
            for (Class<?> clazz = subscriber.getClass(); clazz != null && !isSystemClass(clazz.getName());
                    clazz = clazz.getSuperclass()) {
                for (Method method : clazz.getDeclaredMethods()) {
                    Subscriber annotation = method.getAnnotation(Subscriber.class);
                    if (annotation == null || method.getParameterTypes().length != 1) {
                        continue;
                    }
                    method.setAccessible(true);
                    Subscription subscription = new Subscription(subscriber, method,
                            boxed(method.getParameterTypes()[0]), annotation.tag());
                    if (!contains(subscription)) {
                        mSubscriptions.add(subscription);
                    }
                }
            }
        }
    }

    public void unregister(Object subscriber) {
        if (subscriber == null) {
            return;
        }
        synchronized (this) {
            List<Subscription> removed = new ArrayList<>();
            for (Subscription subscription : mSubscriptions) {
                Object target = subscription.subscriber.get();
                if (target == null || target == subscriber) {
                    removed.add(subscription);
                }
            }
            mSubscriptions.removeAll(removed);
        }
    }

    public void post(Object event, String tag) {
        if (event == null) {
            Log.e(TAG, "The event object is null");
            return;
        }
        Set<Class<?>> eventTypes = typesOf(event.getClass());
        for (final Subscription subscription : mSubscriptions) {
            if (!subscription.tag.equals(tag) || !eventTypes.contains(subscription.paramType)) {
                continue;
            }
            final Object target = subscription.subscriber.get();
            if (target == null) {
                continue;
            }
            final Object payload = event;
            // Every delivery is posted to the main looper, and register never reads the
            // annotation's mode, so ThreadMode has no effect in this stub; the library chooses the
            // delivery thread from each subscriber's ThreadMode.
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mSubscriptions.contains(subscription)) {
                        subscription.invoke(target, payload);
                    }
                }
            });
        }
    }

    private boolean contains(Subscription subscription) {
        for (Subscription existing : mSubscriptions) {
            if (existing.subscriber.get() == subscription.subscriber.get()
                    && existing.method.equals(subscription.method)) {
                return true;
            }
        }
        return false;
    }

    private static Set<Class<?>> typesOf(Class<?> eventClass) {
        Set<Class<?>> types = new LinkedHashSet<>();
        for (Class<?> clazz = eventClass; clazz != null; clazz = clazz.getSuperclass()) {
            types.add(clazz);
            addInterfaces(clazz, types);
        }
        return types;
    }

    private static void addInterfaces(Class<?> clazz, Set<Class<?>> types) {
        for (Class<?> anInterface : clazz.getInterfaces()) {
            if (types.add(anInterface)) {
                addInterfaces(anInterface, types);
            }
        }
    }

    private static Class<?> boxed(Class<?> type) {
        if (!type.isPrimitive()) {
            return type;
        }
        if (type == int.class) {
            return Integer.class;
        } else if (type == boolean.class) {
            return Boolean.class;
        } else if (type == long.class) {
            return Long.class;
        } else if (type == float.class) {
            return Float.class;
        } else if (type == double.class) {
            return Double.class;
        } else if (type == short.class) {
            return Short.class;
        } else if (type == byte.class) {
            return Byte.class;
        } else if (type == char.class) {
            return Character.class;
        }
        return type;
    }

    private static boolean isSystemClass(String name) {
        return name.startsWith("java.") || name.startsWith("javax.") || name.startsWith("android.")
                || name.startsWith("androidx.");
    }

    private static final class Subscription {
        final WeakReference<Object> subscriber;
        final Method method;
        final Class<?> paramType;
        final String tag;

        Subscription(Object subscriber, Method method, Class<?> paramType, String tag) {
            this.subscriber = new WeakReference<>(subscriber);
            this.method = method;
            this.paramType = paramType;
            this.tag = tag;
        }

        void invoke(Object target, Object event) {
            try {
                method.invoke(target, event);
            } catch (IllegalAccessException | InvocationTargetException e) {
                Log.e(TAG, "Subscriber " + method + " failed", e);
            }
        }
    }
}
