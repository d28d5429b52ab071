// Stand-in for Forge 1.16.5 (not Forge's code): only the members that the mod calls, doing the real work.
// register finds the @SubscribeEvent methods of an object (instance methods) or of a class (static methods), of any visibility,
// and refuses one whose event is not of the bus's marker type (the mod bus takes IModBusEvent only);
// post calls each listener whose parameter type, and generic type for a GenericEvent, the event has. A post sees the listeners
// as they were when it began: one registered or unregistered meanwhile counts from the next post.
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.GenericEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus implements IEventBus {
	private static class Listener {
		final Object owner;
		final Method method;
		final Type genericType;

		Listener(Object owner, Method method) {
			this.owner = owner;
			this.method = method;
			Type parameter = method.getGenericParameterTypes()[0];
			this.genericType = parameter instanceof ParameterizedType ? ((ParameterizedType) parameter).getActualTypeArguments()[0] : null;
		}
	}

	/**
	 * Listeners run in the order they were registered; Forge orders them by priority first.
	 */
	private final List<Listener> listeners = new CopyOnWriteArrayList<>();
	private final Class<?> markerType;

	public EventBus() {
		this(Event.class);
	}

	public EventBus(Class<?> markerType) {
		this.markerType = markerType;
	}

	@Override
	public void register(Object target) {
		boolean isClass = target instanceof Class;
		Class<?> clazz = isClass ? (Class<?>) target : target.getClass();
		for (Method method : clazz.getDeclaredMethods()) {
			if (method.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(method.getModifiers()) == isClass) {
				if (method.getParameterCount() != 1 || !Event.class.isAssignableFrom(method.getParameterTypes()[0]))
					throw new IllegalArgumentException("Method " + method + " has @SubscribeEvent but does not take one Event");
				if (!markerType.isAssignableFrom(method.getParameterTypes()[0]))
					throw new IllegalArgumentException("Method " + method + " listens to an event that is not a " + markerType.getName() + ", on a bus of those only");
				method.setAccessible(true);
				listeners.add(new Listener(target, method));
			}
		}
	}

	@Override
	public void unregister(Object object) {
		listeners.removeIf(listener -> listener.owner == object);
	}

	@Override
	public boolean post(Event event) {
		for (Listener listener : listeners) { // iterates the list as it was when the post began
			if (!listener.method.getParameterTypes()[0].isInstance(event))
				continue;
			if (event instanceof GenericEvent && listener.genericType instanceof Class && listener.genericType != ((GenericEvent<?>) event).getGenericType())
				continue;
			try {
				listener.method.invoke(listener.owner instanceof Class ? null : listener.owner, event);
			} catch (InvocationTargetException e) {
				if (e.getCause() instanceof RuntimeException)
					throw (RuntimeException) e.getCause();
				if (e.getCause() instanceof Error)
					throw (Error) e.getCause();
				throw new RuntimeException(e.getCause());
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
		// Always false, as no event can be cancelled here; Forge returns true for a cancelled
		// event.
		return false;
	}
}
