// Stand-in for Minecraft 1.16.5's net.minecraft.world.gen.feature.template.IStructureProcessorType (not the real class).
package net.minecraft.world.gen.feature.template;

import com.mojang.serialization.Codec;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.registry.Registry;

/** A kind of processor, registered by id with the codec that reads and writes it. */
public interface IStructureProcessorType<P extends StructureProcessor> {
    Codec<P> codec();

    static <P extends StructureProcessor> IStructureProcessorType<P> func_237139_a_(String name, Codec<P> codec) {
        IStructureProcessorType<P> type = () -> codec;
        return Registry.func_218322_a(Registry.STRUCTURE_PROCESSOR, new ResourceLocation(name), type);
    }

    /** Reads a processor list entry: a map with its "processor_type" and the processor's own fields. */
    static StructureProcessor decode(Object data) {
        Map<String, Object> map = Codec.asMap(data);
        IStructureProcessorType<?> type = Registry.STRUCTURE_PROCESSOR.get(new ResourceLocation(String.valueOf(map.get("processor_type"))));
        if (type == null) {
            throw new IllegalArgumentException("Unknown processor type " + map.get("processor_type"));
        }
        return type.codec().decode(map);
    }

    /** Writes a processor as a processor list entry. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> encode(StructureProcessor processor) {
        IStructureProcessorType<?> type = processor.func_215192_a();
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("processor_type", Registry.STRUCTURE_PROCESSOR.func_177774_c(type).toString());
        map.putAll(Codec.asMap(((Codec<StructureProcessor>) type.codec()).encode(processor)));
        return map;
    }
}
