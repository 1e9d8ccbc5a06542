package org.bukkit.craftbukkit.v1_8_R3.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_8_R3.CraftWorld;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.TNTPrimed;
import org.bukkit.event.entity.EntityExplodeEvent;

/**
 * The server stand-in's primed TNT: it falls a block a tick until it rests on a solid block, and
 * when its fuse ends it explodes. The entity-explode event gets the non-air blocks within two
 * blocks; those left in its list are destroyed. Nothing else of an explosion is simulated.
 */
public class CraftTNTPrimed extends CraftEntity implements TNTPrimed {

    private static final int RADIUS = 2;

    private int fuseTicks = 80;

    public CraftTNTPrimed(CraftWorld world, Location location) {
        super(world, EntityType.PRIMED_TNT, location, UUID.randomUUID());
    }

    @Override
    public void tick() {
        super.tick();
        if (!location.clone().subtract(0, 1, 0).getBlock().getType().isSolid()) {
            location.subtract(0, 1, 0);
        }
        if (--fuseTicks <= 0) {
            explode();
        }
    }

    private void explode() {
        List<Block> blocks = new ArrayList<>();
        // The blocks are the 5 by 5 by 5 cube around the TNT's block, and blast resistance plays
        // no part. A real explosion casts rays whose power weakens through blocks, so there
        // obsidian and bedrock survive.
        for (int x = -RADIUS; x <= RADIUS; x++) {
            for (int y = -RADIUS; y <= RADIUS; y++) {
                for (int z = -RADIUS; z <= RADIUS; z++) {
                    Block block = world.getBlockAt(location.getBlockX() + x, location.getBlockY() + y, location.getBlockZ() + z);
                    if (block.getType() != Material.AIR) {
                        blocks.add(block);
                    }
                }
            }
        }
        EntityExplodeEvent event = new EntityExplodeEvent(this, getLocation(), blocks, 1F);
        Bukkit.getPluginManager().callEvent(event);
        if (!event.isCancelled()) {
            event.blockList().forEach(block -> block.setType(Material.AIR));
        }
        remove();
    }

    @Override
    public void setFuseTicks(int fuseTicks) {
        this.fuseTicks = fuseTicks;
    }
}
