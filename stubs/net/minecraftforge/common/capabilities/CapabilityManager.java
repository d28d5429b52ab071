// Stand-in for Forge 1.16.5 (not Forge's code): only the members that the mod calls, doing the real work.
// register makes the capability and sets it into each static field that the scan data shows with @CapabilityInject of that type.
package net.minecraftforge.common.capabilities;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.objectweb.asm.Type;

import net.minecraftforge.forgespi.language.ModFileScanData;

public enum CapabilityManager {
	INSTANCE;

	private final List<ModFileScanData.AnnotationData> injects = new ArrayList<>();

	public void injectCapabilities(List<ModFileScanData> data) {
		for (ModFileScanData scan : data)
			for (ModFileScanData.AnnotationData annotation : scan.getAnnotations())
				if (annotation.getAnnotationType().getClassName().equals(CapabilityInject.class.getName()))
					injects.add(annotation);
	}

	public <T> void register(Class<T> type, Capability.IStorage<T> storage, Callable<? extends T> factory) {
		Capability<T> capability = new Capability<>(storage, factory);
		for (ModFileScanData.AnnotationData inject : injects) {
			if (!((Type) inject.getAnnotationData().get("value")).getClassName().equals(type.getName()))
				continue;
			try {
				Field field = Class.forName(inject.getClassType().getClassName()).getDeclaredField(inject.getMemberName());
				field.setAccessible(true);
				field.set(null, capability);
			} catch (ReflectiveOperationException e) {
				throw new RuntimeException("Unable to inject capability " + type.getName() + " at " + inject.getClassType().getClassName() + "." + inject.getMemberName(), e);
			}
		}
	}
}
