// Stand-in for Forge 1.20.1's mod loading (FML's ModLoader / FMLModContainer / AutomaticEventSubscriber); see README, stubs/.
package net.minecraftforge.fml.loading;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.jar.JarFile;
import java.util.stream.Stream;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.RegisterEvent;

/**
 * Loads the one mod on the classpath (classes under com.jaltetec), once per JVM: makes the mod bus, constructs
 * the @Mod class, registers the @Mod.EventBusSubscriber classes for Dist.CLIENT on their bus (this host is a
 * single-player client, so both sides), posts the registry events and the setup events. What the events
 * collect stays here for the rest of the host to read.
 */
public final class ModLoader {
    private static final String MOD_PACKAGE = "com/jaltetec";

    /** Default attributes per living entity type (EntityAttributeCreationEvent). */
    public static final Map<EntityType<? extends LivingEntity>, AttributeSupplier> ATTRIBUTES = new LinkedHashMap<>();
    /** Renderer providers (EntityRenderersEvent.RegisterRenderers); nothing is drawn with them. */
    public static final Map<EntityType<?>, EntityRendererProvider<?>> ENTITY_RENDERERS = new LinkedHashMap<>();
    public static final Map<BlockEntityType<?>, BlockEntityRendererProvider<?>> BLOCK_ENTITY_RENDERERS = new LinkedHashMap<>();
    /** Key mappings the mod registered (RegisterKeyMappingsEvent), in order. */
    public static final List<KeyMapping> KEY_MAPPINGS = new ArrayList<>();

    private static boolean loaded;

    private ModLoader() {
    }

    public static synchronized void load() {
        if (loaded) return;
        loaded = true;
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        List<Class<?>> classes = scan();
        // Only the first @Mod class in class-name order is constructed, whereas FML makes a
        // container for each @Mod class its mod files declare.
        Class<?> modClass = classes.stream().filter(c -> c.isAnnotationPresent(Mod.class)).findFirst()
                .orElseThrow(() -> new IllegalStateException("No @Mod class under " + MOD_PACKAGE));
        String modId = modClass.getAnnotation(Mod.class).value();
        construct(modClass, modBus);
        for (Class<?> c : classes) {
            Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
            if (sub == null || !Arrays.asList(sub.value()).contains(Dist.CLIENT)) continue;
            if (!sub.modid().isEmpty() && !sub.modid().equals(modId)) continue;
            sub.bus().bus().register(c);
        }
        RegisterEvent.postAll(modBus);
        // Each event is posted in turn on the calling thread; FML dispatches FMLCommonSetupEvent
        // and FMLClientSetupEvent to mods on parallel worker threads and runs enqueued work later
        // on the main thread.
        modBus.post(new FMLCommonSetupEvent());
        modBus.post(new EntityAttributeCreationEvent(ATTRIBUTES));
        ATTRIBUTES.forEach(AttributeSupplier::register); // the living entities' attribute lookup
        modBus.post(new RegisterCapabilitiesEvent());
        modBus.post(new FMLClientSetupEvent());
        modBus.post(new EntityRenderersEvent.RegisterRenderers(ENTITY_RENDERERS, BLOCK_ENTITY_RENDERERS));
        modBus.post(new RegisterKeyMappingsEvent(KEY_MAPPINGS));
    }

    /** Forge 1.20.1 uses the no-argument constructor; the IEventBus one is the fallback. */
    private static void construct(Class<?> modClass, IEventBus modBus) {
        try {
            try {
                modClass.getDeclaredConstructor().newInstance();
            } catch (NoSuchMethodException e) {
                modClass.getDeclaredConstructor(IEventBus.class).newInstance(modBus);
            }
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof RuntimeException r) throw r;
            if (e.getCause() instanceof Error err) throw err;
            throw new RuntimeException("Constructing " + modClass.getName() + " failed", e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Cannot construct " + modClass.getName(), e);
        }
    }

    /** The mod's classes, found in the classpath directories or jars that hold com/jaltetec, loaded without initialising. */
    private static List<Class<?>> scan() {
        ClassLoader loader = ModLoader.class.getClassLoader();
        TreeSet<String> names = new TreeSet<>();
        try {
            Enumeration<URL> roots = loader.getResources(MOD_PACKAGE);
            for (URL url : Collections.list(roots)) {
                if (url.getProtocol().equals("jar")) {
                    JarURLConnection connection = (JarURLConnection) url.openConnection();
                    connection.setUseCaches(false);
                    try (JarFile jar = connection.getJarFile()) {
                        jar.stream().map(e -> e.getName()).filter(n -> n.startsWith(MOD_PACKAGE + "/")).forEach(n -> addClass(names, n));
                    }
                } else {
                    Path dir = Path.of(url.toURI());
                    Path root = dir.getParent().getParent();
                    try (Stream<Path> files = Files.walk(dir)) {
                        files.forEach(p -> addClass(names, root.relativize(p).toString().replace(File.separatorChar, '/')));
                    }
                }
            }
        } catch (IOException | java.net.URISyntaxException e) {
            throw new RuntimeException("Cannot scan the classpath for " + MOD_PACKAGE, e);
        }
        List<Class<?>> classes = new ArrayList<>();
        for (String name : names) {
            try {
                classes.add(Class.forName(name, false, loader));
            } catch (ClassNotFoundException | LinkageError e) {
                throw new RuntimeException("Cannot load mod class " + name, e);
            }
        }
        return classes;
    }

    private static void addClass(TreeSet<String> names, String path) {
        if (path.endsWith(".class") && !path.endsWith("module-info.class") && !path.endsWith("package-info.class"))
            names.add(path.substring(0, path.length() - 6).replace('/', '.'));
    }
}
