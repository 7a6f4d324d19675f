/*
 * Turns each player's block-mining and sprinting statistics into skill levels and grants rewards
 * from them. No level is stored: each handler recomputes it on every event from the player's
 * statistics and the config values. Mining and digging levels give haste, and mining also gives
 * night vision, when a block is damaged. A mining level of five or more lets a right-click on
 * stone or ore spawn primed TNT, and sprint distance raises walk speed. When the config allows it,
 * death zeroes nearly all statistics and so resets every skill.
 */
package max0987.skillz;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Statistic;
import org.bukkit.entity.Player;
import org.bukkit.entity.TNTPrimed;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockDamageEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * Serves as both the plugin and its event listener, registering itself in onEnable.
 */
public final class Skillz extends JavaPlugin implements Listener {

	@EventHandler
	public void blockDmg(BlockDamageEvent e) {

		Material b = e.getBlock().getType();
		Player p = e.getPlayer();
		float lvl;
		if (b == Material.COBBLESTONE || b == Material.STONE || b == Material.EMERALD_ORE || b == Material.DIAMOND_ORE
			|| b == Material.LAPIS_ORE || b == Material.REDSTONE_ORE || b == Material.GOLD_ORE || b == Material.IRON_ORE
			|| b == Material.COAL_ORE) {
			// Each block type adds its mined count divided by mined-blocks-per-lvl, and ores are
			// scaled by their own config multiplier; with 100 blocks per level, 150 stone plus 10
			// diamond ore at multiplier 5 gives 1.5 + 0.5 = 2.0.
			lvl = (float) p.getStatistic(Statistic.MINE_BLOCK, Material.STONE) / getConfig().getInt("mined-blocks-per-lvl") +
				(float) p.getStatistic(Statistic.MINE_BLOCK, Material.COBBLESTONE) / getConfig().getInt("mined-blocks-per-lvl") +
				(float) p.getStatistic(Statistic.MINE_BLOCK, Material.EMERALD_ORE) / getConfig().getInt("mined-blocks-per-lvl") * (float) getConfig().getDouble("emerald") +
				(float) p.getStatistic(Statistic.MINE_BLOCK, Material.DIAMOND_ORE) / getConfig().getInt("mined-blocks-per-lvl") * (float) getConfig().getDouble("diamond") +
				(float) p.getStatistic(Statistic.MINE_BLOCK, Material.LAPIS_ORE) / getConfig().getInt("mined-blocks-per-lvl") * (float) getConfig().getDouble("lapis") +
				(float) p.getStatistic(Statistic.MINE_BLOCK, Material.REDSTONE_ORE) / getConfig().getInt("mined-blocks-per-lvl") * (float) getConfig().getDouble("redstone") +
				(float) p.getStatistic(Statistic.MINE_BLOCK, Material.GOLD_ORE) / getConfig().getInt("mined-blocks-per-lvl") * (float) getConfig().getDouble("gold") +
				(float) p.getStatistic(Statistic.MINE_BLOCK, Material.IRON_ORE) / getConfig().getInt("mined-blocks-per-lvl") * (float) getConfig().getDouble("iron") +
				(float) p.getStatistic(Statistic.MINE_BLOCK, Material.COAL_ORE) / getConfig().getInt("mined-blocks-per-lvl") * (float) getConfig().getDouble("coal");

			// The level is capped here for the rewards and the display, but rClick computes it
			// again without this cap.
			if (lvl > getConfig().getInt("max-miner-skill-lvl"))
				lvl = getConfig().getInt("max-miner-skill-lvl");

			// The amplifier is zero-based, so level 1 gives Haste I; the 160-tick effect is
			// renewed on each block hit, and the true argument forces it to replace the current
			// effect.
			if ((int) lvl > 0)
				p.addPotionEffect(new PotionEffect(PotionEffectType.FAST_DIGGING, 160, (int) lvl - 1), true);
			// From level 3, night vision lasts 320 ticks when the config limits it to mining, and
			// for Integer.MAX_VALUE ticks otherwise.
			if ((int) lvl > 2)
				if (getConfig().getBoolean("night-vision-only-when-mining")) {
					p.addPotionEffect(new PotionEffect(PotionEffectType.NIGHT_VISION, 320, 0), true);
				} else {
					p.addPotionEffect(new PotionEffect(PotionEffectType.NIGHT_VISION, Integer.MAX_VALUE, 0), true);
				}
			// The integer part is the level and the fraction becomes XP, so a level of 2.37 shows
			// level 2 and XP 37 / 100.
			p.spigot().sendMessage(ChatMessageType.ACTION_BAR, new TextComponent(ChatColor.GOLD + "Miner Skill level: "
				+ ChatColor.GREEN + (int) lvl + ChatColor.GOLD + ", XP: " + ChatColor.GREEN + (int) ((lvl % 1) * 100) + " / 100"));


		} else if (b == Material.GRASS || b == Material.DIRT || b == Material.SAND || b == Material.GRAVEL) {
			// Digging uses equal weights for grass, dirt, sand and gravel and has its own
			// blocks-per-level setting.
			lvl = (float) p.getStatistic(Statistic.MINE_BLOCK, Material.GRASS) / getConfig().getInt("digged-blocks-per-lvl") +
				(float) p.getStatistic(Statistic.MINE_BLOCK, Material.DIRT) / getConfig().getInt("digged-blocks-per-lvl") +
				(float) p.getStatistic(Statistic.MINE_BLOCK, Material.SAND) / getConfig().getInt("digged-blocks-per-lvl") +
				(float) p.getStatistic(Statistic.MINE_BLOCK, Material.GRAVEL) / getConfig().getInt("digged-blocks-per-lvl");
			if (lvl > getConfig().getInt("max-digger-skill-lvl"))
				lvl = getConfig().getInt("max-digger-skill-lvl");

			if ((int) lvl > 0)
				p.addPotionEffect(new PotionEffect(PotionEffectType.FAST_DIGGING, 160, (int) lvl - 1));
			p.spigot().sendMessage(ChatMessageType.ACTION_BAR, new TextComponent(ChatColor.GOLD + "Digger Skill level: "
				+ ChatColor.GREEN + (int) lvl + ChatColor.GOLD + ", XP: " + ChatColor.GREEN + (int) ((lvl % 1) * 100) + " / 100"));


		}

	}

	@EventHandler
	public void rClick(PlayerInteractEvent e) {
		// Reacts only to a main-hand right-click on a block while holding a diamond pickaxe, so
		// the off-hand copy of the event is ignored.
		if (e.getAction().equals(Action.RIGHT_CLICK_BLOCK) && e.getHand().equals(EquipmentSlot.HAND) && e.getMaterial().equals(Material.DIAMOND_PICKAXE)) {
			Material b = e.getClickedBlock().getType();
			if (b == Material.COBBLESTONE || b == Material.STONE || b == Material.EMERALD_ORE || b == Material.DIAMOND_ORE
				|| b == Material.LAPIS_ORE || b == Material.REDSTONE_ORE || b == Material.GOLD_ORE || b == Material.IRON_ORE
				|| b == Material.COAL_ORE) {

				Player p = e.getPlayer();

				// Same weighted sum as in blockDmg but uncapped, so the level-5 check below sees
				// the raw value.
				float lvl = (float) p.getStatistic(Statistic.MINE_BLOCK, Material.STONE) / getConfig().getInt("mined-blocks-per-lvl") +
					(float) p.getStatistic(Statistic.MINE_BLOCK, Material.COBBLESTONE) / getConfig().getInt("mined-blocks-per-lvl") +
					(float) p.getStatistic(Statistic.MINE_BLOCK, Material.EMERALD_ORE) / getConfig().getInt("mined-blocks-per-lvl") * (float) getConfig().getDouble("emerald") +
					(float) p.getStatistic(Statistic.MINE_BLOCK, Material.DIAMOND_ORE) / getConfig().getInt("mined-blocks-per-lvl") * (float) getConfig().getDouble("diamond") +
					(float) p.getStatistic(Statistic.MINE_BLOCK, Material.LAPIS_ORE) / getConfig().getInt("mined-blocks-per-lvl") * (float) getConfig().getDouble("lapis") +
					(float) p.getStatistic(Statistic.MINE_BLOCK, Material.REDSTONE_ORE) / getConfig().getInt("mined-blocks-per-lvl") * (float) getConfig().getDouble("redstone") +
					(float) p.getStatistic(Statistic.MINE_BLOCK, Material.GOLD_ORE) / getConfig().getInt("mined-blocks-per-lvl") * (float) getConfig().getDouble("gold") +
					(float) p.getStatistic(Statistic.MINE_BLOCK, Material.IRON_ORE) / getConfig().getInt("mined-blocks-per-lvl") * (float) getConfig().getDouble("iron") +
					(float) p.getStatistic(Statistic.MINE_BLOCK, Material.COAL_ORE) / getConfig().getInt("mined-blocks-per-lvl") * (float) getConfig().getDouble("coal");


				// TNT is spawned at the clicked block's location; the block itself is not removed
				// here.
				if ((int) lvl > 4 && getConfig().getBoolean("enable-miner-tnt")) {
					p.getWorld().spawn(e.getClickedBlock().getLocation(), TNTPrimed.class);
					ItemStack pick = p.getInventory().getItem(p.getInventory().getHeldItemSlot());
					// Each TNT use adds the configured damage to the held pickaxe's durability
					// counter.
					pick.setDurability((short) (pick.getDurability() + getConfig().getInt("pickaxe-damage-per-tnt-use")));
					// Once the damage exceeds the diamond pickaxe's maximum, the slot is emptied,
					// which breaks the tool.
					if (Material.DIAMOND_PICKAXE.getMaxDurability() < pick.getDurability()) {
						p.getInventory().setItem(p.getInventory().getHeldItemSlot(), new ItemStack(Material.AIR));
					}
				} else if (getConfig().getBoolean("enable-miner-tnt")) {
					// Shown only when TNT is enabled, so players are not told about a disabled
					// feature.
					p.spigot().sendMessage(ChatMessageType.ACTION_BAR, new TextComponent(ChatColor.RED + "Miner skill level is not high enough: "
						+ ChatColor.GOLD + (int) lvl + " / " + ChatColor.GREEN + " 5 lvl"));
				}

			}
		}
	}

	@EventHandler
	public void plRun(PlayerMoveEvent e) {
		Player p = e.getPlayer();
		// Speed is reset to 0.2 on every move before the sprint check, so the bonus is lost as
		// soon as the player stops sprinting.
		p.setWalkSpeed(0.2f);
		if (!p.isSprinting()) {
			return;
		}
		// SPRINT_ONE_CM counts centimetres, hence the factor of 100; with 50 blocks per level,
		// 12000 cm gives 12000 / 5000 = 2.4.
		float run = p.getStatistic(Statistic.SPRINT_ONE_CM) / (getConfig().getInt("sprinted-blocks-per-lvl") * 100f);
		if (run > getConfig().getInt("max-runner-skill-lvl"))
			run = getConfig().getInt("max-runner-skill-lvl");

		// Only whole levels add speed, scaled so that max level adds 0.5; with max 10, level 2
		// gives 2 / 20 + 0.2 = 0.3 and level 10 gives 0.7.
		if ((int) run > 0)
			p.setWalkSpeed((int) run / (2 * (float) getConfig().getInt("max-runner-skill-lvl")) + 0.2f);


		p.spigot().sendMessage(ChatMessageType.ACTION_BAR, new TextComponent(ChatColor.GOLD + "Runner Skill level: "
			+ ChatColor.GREEN + (int) run + ChatColor.GOLD + ", XP: " + ChatColor.GREEN + (int) ((run % 1) * 100) + " / 100"));


	}

	/**
	 * Registered but does nothing.
	 */
	@EventHandler
	public void blockBreak(BlockBreakEvent e) {

	}

	@EventHandler
	public void death(PlayerDeathEvent e) {
		if (!getConfig().getBoolean("reset-skills-on-death")) {
			return;
		}
		Player p = e.getEntity();

		// Zeroing the statistics resets every skill, because the levels are derived from them.
		for (Statistic s : Statistic.values()) {

			// The death count is kept.
			if (s == Statistic.DEATHS)
				continue;
			try {
				p.setStatistic(s, 0);
			} catch (Exception er) {
				// statistics that need a material qualifier are reset per material
				for (Material m : Material.values()) {
					// Materials that do not apply to this statistic throw, and they are skipped.
					try {
						p.setStatistic(s, m, 0);
					} catch (Exception e2) {
						continue;
					}
				}
			}

		}

	}

	@Override
	public void onEnable() {
		// Writes the bundled default config only if none exists, so the getConfig keys above have
		// values.
		this.saveDefaultConfig();
		// Without this registration none of the handlers would receive events.
		this.getServer().getPluginManager().registerEvents(this, this);
	}

	/**
	 * Nothing to release, since the plugin keeps no state of its own.
	 */
	@Override
	public void onDisable() {
	}
}
