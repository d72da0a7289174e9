// Stand-in for Fabric Loader's Knot launcher: a java agent that boots Mixin and weaves mixins into classes as they load.
package net.fabricmc.loader.impl.launch;

import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.security.ProtectionDomain;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import net.fabricmc.loader.impl.FabricLoaderImpl;
import org.objectweb.asm.ClassReader;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public final class Agent {
    /** JDK, Mixin, ASM, Gson, Guava, JUnit, Surefire and this loader: never transformed. */
    private static final String[] SKIPPED = {"java/", "javax/", "jdk/", "sun/", "com/sun/", "org/spongepowered/",
        "org/objectweb/asm/", "com/google/gson/", "com/google/common/", "org/junit/", "org/opentest4j/",
        "org/apiguardian/", "org/apache/maven/surefire/", "net/fabricmc/loader/"};

    private static final Set<String> generated = ConcurrentHashMap.newKeySet();
    private static Method defineClass;

    private Agent() {
    }

    public static void premain(String args, Instrumentation instrumentation) throws ReflectiveOperationException {
        MixinBootstrap.init();
        // Client and server share one JVM here, so the side is CLIENT: a config's "mixins" and "client" lists both apply.
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        FabricLoaderImpl.INSTANCE.getMixinConfigs().forEach(Mixins::addConfiguration);
        // As Fabric does: Mixin keeps gotoPhase to itself, so it is reached by reflection.
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        IMixinTransformer mixins = MixinServiceStandIn.getTransformer();
        // Generated classes are defined straight into the class loader, as Fabric's own class loader does.
        instrumentation.redefineModule(ClassLoader.class.getModule(), Set.of(), Map.of(),
                Map.of("java.lang", Set.of(Agent.class.getModule())), Set.of(), Map.of());
        defineClass = ClassLoader.class.getDeclaredMethod("defineClass", String.class, byte[].class, int.class, int.class);
        defineClass.setAccessible(true);
        instrumentation.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
                if (loader == null || loader == ClassLoader.getPlatformClassLoader() || name == null || skipped(name)) {
                    return null;
                }
                try {
                    String className = name.replace('/', '.');
                    byte[] woven = mixins.transformClassBytes(className, className, bytes);
                    if (woven == bytes) return null;
                    defineGeneratedClasses(mixins, loader, woven);
                    return woven;
                } catch (Throwable t) {
                    // The JVM would swallow this and load the class unchanged; a mixin that fails to apply stops the start.
                    System.err.println("Mixin failed on " + name.replace('/', '.') + ":");
                    t.printStackTrace();
                    System.err.flush();
                    Runtime.getRuntime().halt(1);
                    return null;
                }
            }
        });
    }

    /**
     * Mixin makes some classes itself (a mixin's nested classes, copied under new names) and leaves it to the loader to
     * define them: each class a woven class names that is not on the class path is asked of Mixin and defined.
     */
    private static void defineGeneratedClasses(IMixinTransformer mixins, ClassLoader loader, byte[] woven) throws ReflectiveOperationException {
        ClassReader reader = new ClassReader(woven);
        char[] buffer = new char[reader.getMaxStringLength()];
        for (int i = 1; i < reader.getItemCount(); i++) {
            int offset = reader.getItem(i);
            if (offset <= 0 || woven[offset - 1] != 7) continue; // CONSTANT_Class entries only
            String name = reader.readUTF8(offset, buffer);
            if (!name.contains("$") || name.startsWith("[") || loader.getResource(name + ".class") != null || !generated.add(name)) continue;
            byte[] bytes = mixins.generateClass(MixinEnvironment.getCurrentEnvironment(), name.replace('/', '.'));
            if (bytes != null) defineClass.invoke(loader, name.replace('/', '.'), bytes, 0, bytes.length);
        }
    }

    private static boolean skipped(String name) {
        for (String prefix : SKIPPED) {
            if (name.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }
}
