// Stand-in for Minecraft 1.16.5's net.minecraft.entity.player.ServerPlayerEntity (not the real class).
package net.minecraft.entity.player;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.world.World;

public class ServerPlayerEntity extends Entity {
    private final boolean spectator;

    /**
     * The spectator flag is fixed here; Minecraft reads the current game mode.
     */
    public ServerPlayerEntity(World world, boolean spectator) {
        super(EntityType.PLAYER, world);
        this.spectator = spectator;
    }

    @Override
    public boolean func_175149_v() {
        return spectator;
    }
}
