package com.obvibex.projectstructures.worldgen.feature;

import it.unimi.dsi.fastutil.longs.LongSet;

import java.util.Map;

import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MutableBoundingBox;
import net.minecraft.util.math.SectionPos;
import net.minecraft.world.ISeedReader;
import net.minecraft.world.chunk.ChunkStatus;
import net.minecraft.world.chunk.IChunk;
import net.minecraft.world.gen.feature.structure.Structure;
import net.minecraft.world.gen.feature.structure.StructurePiece;
import net.minecraft.world.gen.feature.structure.StructureStart;

/**
 * Block-bounds collision check used on structure generation attempts.
 *
 * <p>A structure counts as overlapping when its start bounds and at least one of
 * its pieces intersect the checked area.</p>
 */
public final class StructureOverlap {

    /** Horizontal padding, in blocks, added around the checked area. */
    private static final int MARGIN = 2;

    private StructureOverlap() {
    }

    /**
     * True if {@code area}, padded horizontally by {@link #MARGIN}, intersects a
     * structure referenced by the chunks it covers. Checks start bounds first,
     * then the piece bounds.
     */
    public static boolean intersects(ISeedReader world, MutableBoundingBox area) {
        // Padding is horizontal only; the y range stays as given. For example, x 100..115 becomes
        // 98..117.
        MutableBoundingBox padded = new MutableBoundingBox(
                area.field_78897_a - MARGIN, area.field_78895_b, area.field_78896_c - MARGIN,
                area.field_78893_d + MARGIN, area.field_78894_e, area.field_78892_f + MARGIN);
        // Every chunk the padded box touches is visited, inclusive at both ends.
        for (int cx = padded.field_78897_a >> 4; cx <= padded.field_78893_d >> 4; cx++) {
            for (int cz = padded.field_78896_c >> 4; cz <= padded.field_78892_f >> 4; cz++) {
                // This lookup does not load or generate chunks. A chunk not available at that
                // status comes back null, and structures referenced only from it go unseen.
                IChunk chunk = world.func_217353_a(cx, cz, ChunkStatus.field_222607_c, false);
                if (chunk == null) {
                    continue;
                }
                // The start lookup identifies the chunk by its corner section at y 0.
                SectionPos chunkPos = SectionPos.func_218167_a(new BlockPos(cx << 4, 0, cz << 4));
                for (Map.Entry<Structure<?>, LongSet> e : chunk.func_201604_d().entrySet()) {
                    if (e.getValue().isEmpty()) {
                        continue; // no references in this chunk: nothing to resolve
                    }
                    if (world.func_241827_a(chunkPos, e.getKey()).anyMatch(start -> overlaps(start, padded))) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private static boolean overlaps(StructureStart<?> start, MutableBoundingBox area) {
        // The start bounds are tested first so the piece loop runs only for nearby starts.
        if (!start.func_75071_a().func_78884_a(area)) {
            return false;
        }
        for (StructurePiece piece : start.func_186161_c()) {
            if (piece.func_74874_b().func_78884_a(area)) {
                return true;
            }
        }
        return false;
    }
}
