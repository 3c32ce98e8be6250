/*
 * Lets players turn dropped items into named special items on altars built from blocks, then gives
 * those items their effects. Right-clicking a diamond block with coal blocks three away on both
 * axes, or a lapis block with glowstone three away on one axis, checks the item stacks lying on
 * those blocks against fixed recipes. InfusionRecipesBasic or isGoodItem collects each matching
 * item in the shared matched list, and takeMatched removes them before the result drops above the
 * centre block. Crafted items are recognised later only by material and coloured display name, in
 * the bow, death, block-break and per-player repeating checks. Join starts three repeating tasks
 * per player and stores their ids in tasks, and quit reads that entry to cancel them.
 */
package net.valberio;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.Color;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityShootBowEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * Serves as both the plugin and its own event listener, so this one instance holds the matched and
 * tasks state for every altar and player.
 */
public class main extends JavaPlugin implements Listener {

	public void onEnable() {
		// Registering this instance is what makes the @EventHandler methods below run; without it
		// none of them fire.
		getServer().getPluginManager().registerEvents(this, this);
	}

	@EventHandler
	public void onPlayerInteract(PlayerInteractEvent event) {
		final Player p = event.getPlayer();
		// A click on air has no block, and every branch below reads the clicked block's type.
		if (event.getClickedBlock() == null) {
			return;
		}
		if (event.getClickedBlock().getType() == Material.DIAMOND_BLOCK) {
			if (event.getAction() == Action.RIGHT_CLICK_BLOCK) {
				// loc1 to loc4 become the side slots at x+3, x-3, z+3 and z-3, and loc5 becomes
				// the spot right above the centre. Example: a diamond block at (10, 64, 20) gives
				// sides (13,64,20), (7,64,20), (10,64,23), (10,64,17) and centre spot (10,65,20).
				Location loc1 = event.getClickedBlock().getLocation();
				Location loc2 = event.getClickedBlock().getLocation();
				Location loc3 = event.getClickedBlock().getLocation();
				Location loc4 = event.getClickedBlock().getLocation();
				Location loc5 = event.getClickedBlock().getLocation();
				loc1.setX(loc1.getX() + 3);
				loc2.setX(loc2.getX() - 3);
				loc3.setZ(loc3.getZ() + 3);
				loc4.setZ(loc4.getZ() - 3);
				loc5.setY(loc5.getY() + 1);
				if (loc1.getBlock().getType() == Material.COAL_BLOCK && loc2.getBlock().getType() == Material.COAL_BLOCK
						&& loc3.getBlock().getType() == Material.COAL_BLOCK && loc4.getBlock().getType() == Material.COAL_BLOCK) {
					// The coal check needs the side locations at the altar's own height. Only
					// after it do they move up one block onto the space above each coal block,
					// where the ingredients must lie.
					loc1.setY(loc1.getY() + 1);
					loc2.setY(loc2.getY() + 1);
					loc3.setY(loc3.getY() + 1);
					loc4.setY(loc4.getY() + 1);

					// Every side check runs before the centre check, so the centre item is taken
					// only after all four sides matched. Each recipe's body takes its matched
					// items first.
					if(InfusionRecipesBasic(loc1, null, Material.NETHER_STAR, 1) && InfusionRecipesBasic(loc2, null, Material.NETHER_STAR, 1)
							&& InfusionRecipesBasic(loc3, null, Material.NETHER_STAR, 1)
							&& InfusionRecipesBasic(loc4, null, Material.NETHER_STAR, 1)
							&& InfusionRecipesBasic(loc5, null, Material.BOW, 1)){
						// Reached only when all five checks matched, so matched holds four unnamed
						// single nether stars and the unnamed bow, and they are removed before the
						// new bow drops.
						takeMatched();
						ItemStack im = new ItemStack(Material.BOW, 1);
						ItemMeta is = im.getItemMeta();
						// onBowShoot compares against this exact coloured name, so the two strings
						// must stay the same.
						is.setDisplayName(ChatColor.DARK_GRAY + "Wither's Bow");
						List<String> lore = new ArrayList<String>();
						lore.add(ChatColor.GRAY + "Only Wither's Arrow can be shoot with this bow");
						is.setLore(lore);
						im.setItemMeta(is);
						// The result drops at the spot above the diamond block, three blocks from
						// any side slot, so it does not meet a later recipe check in this same
						// click.
						loc5.getWorld().playEffect(loc5, Effect.ENDER_SIGNAL, 3);
						loc5.getWorld().dropItemNaturally(loc5, im);
					}
					// Recipes with two ingredient kinds accept either layout. First the X pair
					// holds one item and the Z pair the other, then the two are swapped. Amounts
					// must be exact: 33 arrows in the centre do not match 32.
					if(((InfusionRecipesBasic(loc1, null, Material.NETHER_STALK, 1) && InfusionRecipesBasic(loc2, null, Material.NETHER_STALK, 1) &&
							InfusionRecipesBasic(loc3, null, Material.NETHER_BRICK_ITEM, 1) && InfusionRecipesBasic(loc4, null, Material.NETHER_BRICK_ITEM, 1)) ||
									(InfusionRecipesBasic(loc3, null, Material.NETHER_STALK, 1) && InfusionRecipesBasic(loc4, null, Material.NETHER_STALK, 1) &&
											InfusionRecipesBasic(loc1, null, Material.NETHER_BRICK_ITEM, 1) && InfusionRecipesBasic(loc2, null, Material.NETHER_BRICK_ITEM, 1)))
									&& InfusionRecipesBasic(loc5, null, Material.ARROW, 32)){
						takeMatched();
						ItemStack im = new ItemStack(Material.ARROW, 32);
						ItemMeta is = im.getItemMeta();
						// onBowShoot spends stacks with this name as ammunition for the Wither's
						// Bow.
						is.setDisplayName(ChatColor.DARK_GRAY + "Wither's Arrow");
						List<String> lore = new ArrayList<String>();
						lore.add(ChatColor.GRAY + "Only can be shoot with Wither's Bow");
						is.setLore(lore);
						im.setItemMeta(is);
						loc5.getWorld().playEffect(loc5, Effect.ENDER_SIGNAL, 3);
						loc5.getWorld().dropItemNaturally(loc5, im);
					}
					if(((InfusionRecipesBasic(loc1, null, Material.REDSTONE, 1) && InfusionRecipesBasic(loc2, null, Material.REDSTONE, 1) &&
							InfusionRecipesBasic(loc3, null, Material.BLAZE_POWDER, 1) && InfusionRecipesBasic(loc4, null, Material.BLAZE_POWDER, 1)) ||
									(InfusionRecipesBasic(loc3, null, Material.REDSTONE, 1) && InfusionRecipesBasic(loc4, null, Material.REDSTONE, 1) &&
											InfusionRecipesBasic(loc1, null, Material.BLAZE_POWDER, 1) && InfusionRecipesBasic(loc2, null, Material.BLAZE_POWDER, 1)))
									&& InfusionRecipesBasic(loc5, null, Material.SULPHUR, 1)){
						takeMatched();
						// Yields a stack of 5 named dust. Every lapis conversion wants the dust as
						// a stack of exactly 1, so the stack has to be split before use.
						ItemStack im = new ItemStack(Material.SULPHUR, 5);
						ItemMeta is = im.getItemMeta();
						is.setDisplayName(ChatColor.BOLD + "Magic dust");
						List<String> lore = new ArrayList<String>();
						lore.add(ChatColor.YELLOW + "Can change things !");
						// The third argument true lets the enchantment be added even where its
						// level or item would normally be refused.
						is.addEnchant(Enchantment.OXYGEN, 1, true);
						is.setLore(lore);
						im.setItemMeta(is);
						loc5.getWorld().playEffect(loc5, Effect.ENDER_SIGNAL, 3);
						loc5.getWorld().dropItemNaturally(loc5, im);
					}
					if(((InfusionRecipesBasic(loc1, null, Material.FIREBALL, 1) && InfusionRecipesBasic(loc2, null, Material.FIREBALL, 1) &&
							InfusionRecipesBasic(loc3, null, Material.SULPHUR, 5) && InfusionRecipesBasic(loc4, null, Material.SULPHUR, 5)) ||
									(InfusionRecipesBasic(loc3, null, Material.FIREBALL, 1) && InfusionRecipesBasic(loc4, null, Material.FIREBALL, 1) &&
											InfusionRecipesBasic(loc1, null, Material.SULPHUR, 5) && InfusionRecipesBasic(loc2, null, Material.SULPHUR, 5)))
									&& InfusionRecipesBasic(loc5, null, Material.LEATHER_CHESTPLATE, 1)){
						takeMatched();
						ItemStack im = new ItemStack(Material.LEATHER_CHESTPLATE, 1);
						// The cast is needed to reach setColor, which the leather armor meta type
						// provides.
						LeatherArmorMeta lam = (LeatherArmorMeta)im.getItemMeta();
						lam.setColor(Color.LIME);
						// onPlayerDeath matches this exact coloured name to set off the explosion.
						lam.setDisplayName(ChatColor.GREEN + "Creeper armor");
						List<String> lore = new ArrayList<String>();
						lore.add(ChatColor.YELLOW + "Sssssss...");
						lam.setLore(lore);
						im.setItemMeta(lam);
						loc5.getWorld().playEffect(loc5, Effect.ENDER_SIGNAL, 3);
						loc5.getWorld().dropItemNaturally(loc5, im);
					}
					if(((InfusionRecipesBasic(loc1, null, Material.WEB, 1) && InfusionRecipesBasic(loc2, null, Material.WEB, 1) &&
							InfusionRecipesBasic(loc3, null, Material.STRING, 3) && InfusionRecipesBasic(loc4, null, Material.STRING, 3)) ||
									(InfusionRecipesBasic(loc3, null, Material.WEB, 1) && InfusionRecipesBasic(loc4, null, Material.WEB, 1) &&
											InfusionRecipesBasic(loc1, null, Material.STRING, 3) && InfusionRecipesBasic(loc2, null, Material.STRING, 3)))
									&& InfusionRecipesBasic(loc5, null, Material.BOW, 1)){
						takeMatched();
						ItemStack im = new ItemStack(Material.BOW, 1);
						ItemMeta is = im.getItemMeta();
						// onBowShoot matches this name to launch the two extra arrows.
						is.setDisplayName(ChatColor.BLUE + "Triple Bow");
						List<String> lore = new ArrayList<String>();
						lore.add(ChatColor.YELLOW + "3 Arrows at once!");
						is.setLore(lore);
						im.setItemMeta(is);
						loc5.getWorld().playEffect(loc5, Effect.ENDER_SIGNAL, 3);
						loc5.getWorld().dropItemNaturally(loc5, im);
					}
					if(((InfusionRecipesBasic(loc1, null, Material.FEATHER, 1) && InfusionRecipesBasic(loc2, null, Material.FEATHER, 1) &&
							InfusionRecipesBasic(loc3, null, Material.SUGAR, 1) && InfusionRecipesBasic(loc4, null, Material.SUGAR, 1)) ||
									(InfusionRecipesBasic(loc3, null, Material.FEATHER, 1) && InfusionRecipesBasic(loc4, null, Material.FEATHER, 1) &&
											InfusionRecipesBasic(loc1, null, Material.SUGAR, 1) && InfusionRecipesBasic(loc2, null, Material.SUGAR, 1)))
									&& InfusionRecipesBasic(loc5, null, Material.LEATHER_LEGGINGS, 1)){
						takeMatched();
						ItemStack im = new ItemStack(Material.LEATHER_LEGGINGS, 1);
						LeatherArmorMeta lam = (LeatherArmorMeta)im.getItemMeta();
						// The leggings task started on join looks for this exact name.
						lam.setDisplayName(ChatColor.WHITE + "Fast Leggings");
						List<String> lore = new ArrayList<String>();
						lore.add(ChatColor.YELLOW + "Super speeeeeeeeeed");
						lam.setLore(lore);
						lam.setColor(Color.WHITE);
						im.setItemMeta(lam);
						loc5.getWorld().playEffect(loc5, Effect.ENDER_SIGNAL, 3);
						loc5.getWorld().dropItemNaturally(loc5, im);
					}
					if(((InfusionRecipesBasic(loc1, null, Material.QUARTZ, 1) && InfusionRecipesBasic(loc2, null, Material.QUARTZ, 1) &&
							InfusionRecipesBasic(loc3, null, Material.BLAZE_ROD, 1) && InfusionRecipesBasic(loc4, null, Material.BLAZE_ROD, 1)) ||
									(InfusionRecipesBasic(loc3, null, Material.QUARTZ, 1) && InfusionRecipesBasic(loc4, null, Material.QUARTZ, 1) &&
											InfusionRecipesBasic(loc1, null, Material.BLAZE_ROD, 1) && InfusionRecipesBasic(loc2, null, Material.BLAZE_ROD, 1)))
									&& InfusionRecipesBasic(loc5, null, Material.LEATHER_BOOTS, 1)){
						takeMatched();
						ItemStack im = new ItemStack(Material.LEATHER_BOOTS, 1);
						LeatherArmorMeta lam = (LeatherArmorMeta)im.getItemMeta();
						// The boots task started on join looks for this exact name.
						lam.setDisplayName(ChatColor.BLACK + "Jump Boots");
						List<String> lore = new ArrayList<String>();
						lore.add(ChatColor.YELLOW + "And JUMP!");
						lam.setLore(lore);
						lam.setColor(Color.BLACK);
						im.setItemMeta(lam);
						loc5.getWorld().playEffect(loc5, Effect.ENDER_SIGNAL, 3);
						loc5.getWorld().dropItemNaturally(loc5, im);
					}
					if(((InfusionRecipesBasic(loc1, null, Material.IRON_PLATE, 1) && InfusionRecipesBasic(loc2, null, Material.IRON_PLATE, 1) &&
							InfusionRecipesBasic(loc3, null, Material.IRON_CHESTPLATE, 1) && InfusionRecipesBasic(loc4, null, Material.IRON_CHESTPLATE, 1)) ||
									(InfusionRecipesBasic(loc3, null, Material.IRON_PLATE, 1) && InfusionRecipesBasic(loc4, null, Material.IRON_PLATE, 1) &&
											InfusionRecipesBasic(loc1, null, Material.IRON_CHESTPLATE, 1) && InfusionRecipesBasic(loc2, null, Material.IRON_CHESTPLATE, 1)))
									&& InfusionRecipesBasic(loc5, null, Material.DIAMOND_CHESTPLATE, 1)){
						takeMatched();
						ItemStack im = new ItemStack(Material.DIAMOND_CHESTPLATE, 1);
						ItemMeta is = im.getItemMeta();
						// The chestplate task started on join looks for this exact name.
						is.setDisplayName(ChatColor.DARK_GRAY + "Heavy Chestplate");
						List<String> lore = new ArrayList<String>();
						lore.add(ChatColor.YELLOW + "You are HEAVY!!!");
						is.setLore(lore);
						im.setItemMeta(is);
						loc5.getWorld().playEffect(loc5, Effect.ENDER_SIGNAL, 3);
						loc5.getWorld().dropItemNaturally(loc5, im);
					}
				}
			}
		}
		// The lapis altar needs only one axis. Glowstone at x±3 is checked first, then glowstone
		// at z±3. Each complete pair runs the whole list of conversions, so an altar built on both
		// axes can convert on both in one click.
		if(event.getClickedBlock().getType() == Material.LAPIS_BLOCK){
			if(event.getAction() == Action.RIGHT_CLICK_BLOCK){
				Location loc1 = event.getClickedBlock().getLocation();
				Location loc2 = event.getClickedBlock().getLocation();
				Location loc3 = event.getClickedBlock().getLocation();
				Location loc4 = event.getClickedBlock().getLocation();
				Location loc5 = event.getClickedBlock().getLocation();
				loc1.setX(loc1.getX() + 3);
				loc2.setX(loc2.getX() - 3);
				loc3.setZ(loc3.getZ() + 3);
				loc4.setZ(loc4.getZ() - 3);
				loc5.setY(loc5.getY() + 1);
				if (loc1.getBlock().getType() == Material.GLOWSTONE && loc2.getBlock().getType() == Material.GLOWSTONE){
					loc1.setY(loc1.getY() + 1);
					loc2.setY(loc2.getY() + 1);
					// Each conversion takes one single Magic dust on one slot and an exact plain
					// stack on the other, in either order. The conversions are a diamond to 4
					// gold, 4 gold to a diamond, 9 iron to 1 gold, 1 gold to 9 iron, 4 redstone to
					// 1 iron and 4 logs to 1 redstone.
					if((isGoodItem(loc1, ChatColor.BOLD + "Magic dust", Material.SULPHUR, 1) && isGoodItem(loc2, null, Material.DIAMOND, 1))||
							(isGoodItem(loc2, ChatColor.BOLD + "Magic dust", Material.SULPHUR, 1) && isGoodItem(loc1, null, Material.DIAMOND, 1))){
						takeMatched();
						// The output drops above the lapis block rather than on a glowstone slot,
						// so it is not read by the next conversion in this click.
						loc5.getWorld().dropItemNaturally(loc5, new ItemStack(Material.GOLD_INGOT, 4));
					}
					if((isGoodItem(loc1, ChatColor.BOLD + "Magic dust", Material.SULPHUR, 1) && isGoodItem(loc2, null, Material.GOLD_INGOT, 4))||
							(isGoodItem(loc2, ChatColor.BOLD + "Magic dust", Material.SULPHUR, 1) && isGoodItem(loc1, null, Material.GOLD_INGOT, 4))){
						takeMatched();
						loc5.getWorld().dropItemNaturally(loc5, new ItemStack(Material.DIAMOND, 1));
					}
					if((isGoodItem(loc1, ChatColor.BOLD + "Magic dust", Material.SULPHUR, 1) && isGoodItem(loc2, null, Material.IRON_INGOT, 9))||
							(isGoodItem(loc2, ChatColor.BOLD + "Magic dust", Material.SULPHUR, 1) && isGoodItem(loc1, null, Material.IRON_INGOT, 9))){
						takeMatched();
						loc5.getWorld().dropItemNaturally(loc5, new ItemStack(Material.GOLD_INGOT, 1));
					}
					if((isGoodItem(loc1, ChatColor.BOLD + "Magic dust", Material.SULPHUR, 1) && isGoodItem(loc2, null, Material.GOLD_INGOT, 1))||
							(isGoodItem(loc2, ChatColor.BOLD + "Magic dust", Material.SULPHUR, 1) && isGoodItem(loc1, null, Material.GOLD_INGOT, 1))){
						takeMatched();
						loc5.getWorld().dropItemNaturally(loc5, new ItemStack(Material.IRON_INGOT, 9));
					}
					if((isGoodItem(loc1, ChatColor.BOLD + "Magic dust", Material.SULPHUR, 1) && isGoodItem(loc2, null, Material.REDSTONE, 4))||
							(isGoodItem(loc2, ChatColor.BOLD + "Magic dust", Material.SULPHUR, 1) && isGoodItem(loc1, null, Material.REDSTONE, 4))){
						takeMatched();
						loc5.getWorld().dropItemNaturally(loc5, new ItemStack(Material.IRON_INGOT, 1));
					}
					if((isGoodItem(loc1, ChatColor.BOLD + "Magic dust", Material.SULPHUR, 1) && isGoodItem(loc2, null, Material.LOG, 4))||
							(isGoodItem(loc2, ChatColor.BOLD + "Magic dust", Material.SULPHUR, 1) && isGoodItem(loc1, null, Material.LOG, 4))){
						takeMatched();
						loc5.getWorld().dropItemNaturally(loc5, new ItemStack(Material.REDSTONE, 1));

					}
				}
				if (loc3.getBlock().getType() == Material.GLOWSTONE && loc4.getBlock().getType() == Material.GLOWSTONE){
					// loc3 and loc4 move up only here, after their glowstone check, in the same
					// way as loc1 and loc2 above.
					loc3.setY(loc3.getY() + 1);
					loc4.setY(loc4.getY() + 1);
					if((isGoodItem(loc3, ChatColor.BOLD + "Magic dust", Material.SULPHUR, 1) && isGoodItem(loc4, null, Material.DIAMOND, 1))||
							(isGoodItem(loc4, ChatColor.BOLD + "Magic dust", Material.SULPHUR, 1) && isGoodItem(loc3, null, Material.DIAMOND, 1))){
						takeMatched();
						loc5.getWorld().dropItemNaturally(loc5, new ItemStack(Material.GOLD_INGOT, 4));
					}
					if((isGoodItem(loc3, ChatColor.BOLD + "Magic dust", Material.SULPHUR, 1) && isGoodItem(loc4, null, Material.GOLD_INGOT, 4))||
							(isGoodItem(loc4, ChatColor.BOLD + "Magic dust", Material.SULPHUR, 1) && isGoodItem(loc3, null, Material.GOLD_INGOT, 4))){
						takeMatched();
						loc5.getWorld().dropItemNaturally(loc5, new ItemStack(Material.DIAMOND, 1));
					}
					if((isGoodItem(loc3, ChatColor.BOLD + "Magic dust", Material.SULPHUR, 1) && isGoodItem(loc4, null, Material.IRON_INGOT, 9))||
							(isGoodItem(loc4, ChatColor.BOLD + "Magic dust", Material.SULPHUR, 1) && isGoodItem(loc3, null, Material.IRON_INGOT, 9))){
						takeMatched();
						loc5.getWorld().dropItemNaturally(loc5, new ItemStack(Material.GOLD_INGOT, 1));
					}
					if((isGoodItem(loc3, ChatColor.BOLD + "Magic dust", Material.SULPHUR, 1) && isGoodItem(loc4, null, Material.GOLD_INGOT, 1))||
							(isGoodItem(loc4, ChatColor.BOLD + "Magic dust", Material.SULPHUR, 1) && isGoodItem(loc3, null, Material.GOLD_INGOT, 1))){
						takeMatched();
						loc5.getWorld().dropItemNaturally(loc5, new ItemStack(Material.IRON_INGOT, 9));
					}
					if((isGoodItem(loc3, ChatColor.BOLD + "Magic dust", Material.SULPHUR, 1) && isGoodItem(loc4, null, Material.REDSTONE, 4))||
							(isGoodItem(loc4, ChatColor.BOLD + "Magic dust", Material.SULPHUR, 1) && isGoodItem(loc3, null, Material.REDSTONE, 4))){
						takeMatched();
						loc5.getWorld().dropItemNaturally(loc5, new ItemStack(Material.IRON_INGOT, 1));
					}
					if((isGoodItem(loc3, ChatColor.BOLD + "Magic dust", Material.SULPHUR, 1) && isGoodItem(loc4, null, Material.LOG, 4))||
							(isGoodItem(loc4, ChatColor.BOLD + "Magic dust", Material.SULPHUR, 1) && isGoodItem(loc3, null, Material.LOG, 4))){
						takeMatched();
						loc5.getWorld().dropItemNaturally(loc5, new ItemStack(Material.REDSTONE, 1));
					}
				}
			}
		}
		// Checks emerald ore three blocks out on both axes, then quartz ore at the four diagonal
		// corners, all at the frame's own height. The only result is a chat message at each stage,
		// and no items are read or removed.
		if(event.getClickedBlock().getType() == Material.ENDER_PORTAL_FRAME){
			if(event.getAction() == Action.RIGHT_CLICK_BLOCK){
				Location loc1 = event.getClickedBlock().getLocation();
				Location loc2 = event.getClickedBlock().getLocation();
				Location loc3 = event.getClickedBlock().getLocation();
				Location loc4 = event.getClickedBlock().getLocation();
				Location loc5 = event.getClickedBlock().getLocation();
				Location loc6 = event.getClickedBlock().getLocation();
				Location loc7 = event.getClickedBlock().getLocation();
				Location loc8 = event.getClickedBlock().getLocation();
				loc1.setZ(loc1.getZ() + 3);
				loc2.setZ(loc2.getZ() - 3);
				loc3.setX(loc3.getX() + 3);
				loc4.setX(loc4.getX() - 3);
				loc5.setZ(loc5.getZ() + 3);
				// Each corner shifts both X and Z by 3. Example: a frame at (0,64,0) gives corners
				// (3,64,3), (3,64,-3), (-3,64,3) and (-3,64,-3).
				loc5.setX(loc5.getX() + 3);
				loc6.setZ(loc6.getZ() - 3);
				loc6.setX(loc6.getX() + 3);
				loc7.setZ(loc7.getZ() + 3);
				loc7.setX(loc7.getX() - 3);
				loc8.setZ(loc8.getZ() - 3);
				loc8.setX(loc8.getX() - 3);
				if(loc1.getBlock().getType() == Material.EMERALD_ORE &&
						loc2.getBlock().getType() == Material.EMERALD_ORE &&
						loc3.getBlock().getType() == Material.EMERALD_ORE &&
						loc4.getBlock().getType() == Material.EMERALD_ORE){
					p.sendMessage("asd");
					if(loc5.getBlock().getType() == Material.QUARTZ_ORE &&
							loc6.getBlock().getType() == Material.QUARTZ_ORE &&
							loc7.getBlock().getType() == Material.QUARTZ_ORE &&
							loc8.getBlock().getType() == Material.QUARTZ_ORE){
						p.sendMessage("asd");

					}
				}
			}
		}
	}

	// Items matched so far by the checks of the recipe being tried. Nothing is removed until the
	// whole recipe matched, so a half-right layout loses no items.
	private final List<Entity> matched = new ArrayList<Entity>();

	// Removes the items that the recipe just matched.
	public void takeMatched(){
		// Called right after a recipe's whole condition held. Clearing the list afterwards keeps
		// those entities out of the next recipe's removal, and an empty list removes nothing.
		for (Entity en1 : matched) {
			en1.remove();
		}
		matched.clear();
	}

	// Notes matching dropped items lying on the block at loc1 for takeMatched; true if any matched.
	public boolean InfusionRecipesBasic(Location loc1, String name, Material material, Integer amount){
		Boolean result = false;
		// Goes through every entity in the world, not only nearby ones, and fetches the world's
		// entity list again on each access.
		for (int i = 0; i < loc1.getWorld().getEntities().size(); i++) {
			// Takes only entities whose block coordinates equal loc1's. With d as the entity's
			// block coordinate minus loc1's whole-number coordinate, d + 0.5 < 1 and d - 0.5 > -1
			// leave only d = 0. Example: with loc1 at y 65, an item in block 65 gives 0.5 and -0.5
			// and passes, while one in block 66 gives 1.5 and fails.
			if ((loc1.getWorld().getEntities().get(i).getLocation().getBlockY() + 0.5 - loc1.getY() < 1) &&
					(loc1.getWorld().getEntities().get(i).getLocation().getBlockY() - 0.5 - loc1.getY() > -1) &&
					(loc1.getWorld().getEntities().get(i).getLocation().getBlockX() + 0.5 - loc1.getX() < 1) &&
					(loc1.getWorld().getEntities().get(i).getLocation().getBlockX() - 0.5 - loc1.getX() > -1) &&
					(loc1.getWorld().getEntities().get(i).getLocation().getBlockZ() + 0.5 - loc1.getZ() < 1) &&
					(loc1.getWorld().getEntities().get(i).getLocation().getBlockZ() - 0.5 - loc1.getZ() > -1)) {
				Entity en1 = loc1.getWorld().getEntities().get(i);
				// Players, mobs and projectiles in that block are skipped, so only dropped item
				// stacks count.
				if (en1 instanceof Item) {
					Item it1 = (Item) en1;
					ItemStack is1 = it1.getItemStack();
					ItemMeta im1 = is1.getItemMeta();
					// A named stack must carry the requested name, compared ignoring case. With
					// name null, equalsIgnoreCase returns false, so a named stack never satisfies
					// a plain-item check.
					if (im1.hasDisplayName()) {
						if ((is1.getType() == material) && (is1.getAmount() == amount) && (im1.getDisplayName().equalsIgnoreCase(name))) {
							result =  true;
							// The loop does not stop here. Every matching entity on that block is
							// taken, even when only one was needed.
							matched.add(en1);
						}
					}
					else{
						// An unnamed stack matches only when no name is asked for, so a check for
						// Magic dust ignores plain gunpowder.
						if ((is1.getType() == material) && (is1.getAmount() == amount) && name == null) {
							result =  true;
							matched.add(en1);
						}
					}
				}
			}
		}
		// A failed check ends the recipe, or the side pairing, being tried: what the checks before it
		// matched stays where it lies.
		if (!result) {
			matched.clear();
		}
		return result;
	}

	@EventHandler
	public void onBowShoot(EntityShootBowEvent event){
		// Only player shots are handled. Other entities shooting bows are left alone.
		if (event.getEntity() instanceof Player){
			Player p = (Player)event.getEntity();
			// Both special bows are recognised only by their display name, so an unnamed bow never
			// gets past this test.
			if(p.getItemInHand().getItemMeta().hasDisplayName()){
				if(p.getItemInHand().getType() == Material.BOW &&
						p.getItemInHand().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColor.DARK_GRAY +"Wither's Bow")){
					// The normal shot is cancelled before the ammunition search. With no Wither's
					// Arrow anywhere in the inventory, the shot produces nothing.
					event.setCancelled(true);
					// The search starts at slot 0. The first stack named Wither's Arrow pays for
					// the shot.
					for(int j = 0; j < p.getInventory().getSize(); j++){
						ItemStack is = p.getInventory().getItem(j);
						if(is == null){
							continue;
						}
						ItemMeta im = is.getItemMeta();
						if(im.hasDisplayName()){
							if(p.getInventory().getItem(j).getItemMeta().getDisplayName().equalsIgnoreCase(ChatColor.DARK_GRAY +"Wither's Arrow") ){
								// A wither skull is launched from the player in place of the
								// cancelled arrow.
								p.launchProjectile(org.bukkit.entity.WitherSkull.class);
								is.setAmount(is.getAmount() - 1);
								// The last arrow empties its slot, so it cannot pay for another shot.
								if (is.getAmount() == 0) {
									p.getInventory().setItem(j, null);
								}
								// Each skull also adds 10 to the durability value of the bow in
								// hand.
								p.getInventory().getItemInHand().setDurability((short)(p.getItemInHand().getDurability() + 10));
								// Stopping here makes one shot spend one arrow, even when several
								// stacks carry the name.
								break;
							}
						}
					}
				}
				// This test also runs after the Wither's Bow branch. The names differ, so at most
				// one of the two bodies runs.
				if(p.getItemInHand().getType() == Material.BOW &&
						p.getItemInHand().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColor.BLUE +"Triple Bow")){
					// Two extra arrows spread sideways next to the normal shot
					Projectile p1 = p.launchProjectile(org.bukkit.entity.Arrow.class);
					Projectile p2 = p.launchProjectile(org.bukkit.entity.Arrow.class);
					// getForce runs from 0 to 1 with how far the bow was drawn. A half-drawn shot
					// at 0.5 halves each extra arrow's launch velocity before 0.3 is added to or
					// taken from its X component.
					p1.setVelocity(p1.getVelocity().multiply(event.getForce()));
					p1.setVelocity(p1.getVelocity().setX(p1.getVelocity().getX() + 0.3));
					p2.setVelocity(p2.getVelocity().multiply(event.getForce()));
					p2.setVelocity(p2.getVelocity().setX(p2.getVelocity().getX() - 0.3));

				}
			}

		}
	}


	public boolean onCommand( CommandSender sender, Command command, String label, String[] args ){
		if(sender instanceof Player){
			Player p = (Player)sender;
			// Only the InfusionItem command is answered, and only for players. Console senders
			// reach the final return false.
			if ( command.getName().equalsIgnoreCase( "InfusionItem" )) {
				// With no arguments the command prints the help list.
				if(args.length == 0){
					p.sendMessage(ChatColor.DARK_GRAY + "Command :");
					p.sendMessage(ChatColor.GRAY + "/InfusionItem - List of commands");
					p.sendMessage(ChatColor.GRAY + "/InfusionItem items - List of items which added this plugin");
					p.sendMessage(ChatColor.GRAY + "/InfusionItem crafting <item> - Crafting of item");
					p.sendMessage(ChatColor.GRAY + "/InfusionItem altar - show how to build the Infusion altar");
					return true;
				}
				if(args.length == 1){
					// Subcommand names are compared ignoring case, so "ITEMS" and "Altar" work
					// too.
					if(args[0].equalsIgnoreCase("items")){
						p.sendMessage(ChatColor.DARK_GRAY + "Items:");
						p.sendMessage(ChatColor.GRAY + " - Wither_Bow");
						p.sendMessage(ChatColor.GRAY + " - Wither_Arrow");
						return true;
					}
					else if(args[0].equalsIgnoreCase("altar")){
						p.sendMessage(ChatColor.GRAY + "           H   ");
						p.sendMessage(ChatColor.GRAY + " HDH or  D   ");
						p.sendMessage(ChatColor.GRAY + "           H   ");
						p.sendMessage(ChatColor.GRAY + "H - Hopper");
						p.sendMessage(ChatColor.GRAY + "D - Block of diamonds");
						return true;
					}
				}
				if(args.length == 2){
					if(args[0].equalsIgnoreCase("crafting")){
						// With crafting, only wither_bow and wither_arrow have a recipe line. Any
						// other item name falls through to false.
						if(args[1].equalsIgnoreCase("Wither_bow")){
							p.sendMessage(ChatColor.GRAY + "Bow + 10 Nether Star");
							return true;
						}
						else if(args[1].equalsIgnoreCase("Wither_Arrow")){
							p.sendMessage(ChatColor.GRAY + "32 arrows +  Nether Star");
							return true;
						}
					}
				}
			}
		}
		// Returning false, for other arguments or senders, makes Bukkit send the command's usage
		// text.
		return false;
	}

	// Notes matching dropped items lying on the block at loc1 for takeMatched; true if any matched.
	public boolean isGoodItem(Location loc1, String name, Material material, Integer amount){
		// Applies the same block test and matching rules as InfusionRecipesBasic and adds to the
		// same matched list. The lapis altar calls this one.
		Boolean result = false;
		for (int i = 0; i < loc1.getWorld().getEntities().size(); i++) {
			if ((loc1.getWorld().getEntities().get(i).getLocation().getBlockY() + 0.5 - loc1.getY() < 1) &&
					(loc1.getWorld().getEntities().get(i).getLocation().getBlockY() - 0.5 - loc1.getY() > -1) &&
					(loc1.getWorld().getEntities().get(i).getLocation().getBlockX() + 0.5 - loc1.getX() < 1) &&
					(loc1.getWorld().getEntities().get(i).getLocation().getBlockX() - 0.5 - loc1.getX() > -1) &&
					(loc1.getWorld().getEntities().get(i).getLocation().getBlockZ() + 0.5 - loc1.getZ() < 1) &&
					(loc1.getWorld().getEntities().get(i).getLocation().getBlockZ() - 0.5 - loc1.getZ() > -1)) {
				Entity en1 = loc1.getWorld().getEntities().get(i);
				if (en1 instanceof Item) {
					Item it1 = (Item) en1;
					ItemStack is1 = it1.getItemStack();
					ItemMeta im1 = is1.getItemMeta();
					if (im1.hasDisplayName()) {
						if ((is1.getType() == material) && (is1.getAmount() == amount) && (im1.getDisplayName().equalsIgnoreCase(name))) {
							result =  true;
							matched.add(en1);
						}
					}
					else{
						if ((is1.getType() == material) && (is1.getAmount() == amount) && name == null) {
							result =  true;
							matched.add(en1);
						}
					}
				}
			}
		}
		// A failed check ends the recipe, or the side pairing, being tried: what the checks before it
		// matched stays where it lies.
		if (!result) {
			matched.clear();
		}
		return result;
	}

	@EventHandler
	public void onPlayerDeath(PlayerDeathEvent event){
		Player p = event.getEntity();
		// The null test comes first because an empty chestplate slot is read as null.
		if(p.getInventory().getChestplate() != null && p.getInventory().getChestplate().getItemMeta().hasDisplayName() &&
				p.getInventory().getChestplate().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColor.GREEN +"Creeper armor")){
			// An explosion of power 5 goes off where the player died.
			p.getWorld().createExplosion(p.getLocation(), 5);
		}
	}

	@EventHandler
	public void onBlockBreak(BlockBreakEvent event){
		Player p = event.getPlayer();
		Block b = event.getBlock();
		Location loc1 = event.getBlock().getLocation();
		Location loc2 = b.getLocation();
		Location loc3 = b.getLocation();
		Location loc4 = b.getLocation();
		Location loc5 = b.getLocation();
		Location loc6 = b.getLocation();
		Location loc7 = b.getLocation();
		Location loc8 = b.getLocation();
		// loc1 to loc8 are the eight neighbours in the Y-Z plane: one up, one down and z±1 at each
		// of the three heights. Together with the broken block they form a 3x3 square along the Z
		// axis, and X never changes. Example: breaking (0,64,0) also breaks (0,63..65,-1..1).
		loc1.setY(loc1.getY() + 1);
		loc2.setY(loc2.getY() + 1);
		loc2.setZ(loc2.getZ() + 1);
		loc3.setY(loc3.getY() + 1);
		loc3.setZ(loc3.getZ() - 1);
		loc4.setZ(loc4.getZ() + 1);
		loc5.setZ(loc5.getZ() - 1);
		loc6.setY(loc6.getY() - 1);
		loc7.setY(loc7.getY() - 1);
		loc7.setZ(loc7.getZ() + 1);
		loc8.setY(loc8.getY() - 1);
		loc8.setZ(loc8.getZ() - 1);
		// The hammer is recognised only as a golden pickaxe that carries the Mining Hammer name.
		if(p.getItemInHand().getType() == Material.GOLD_PICKAXE &&
				p.getItemInHand().getItemMeta().hasDisplayName()){
			p.sendMessage("asd");
			if(p.getItemInHand().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColor.LIGHT_PURPLE + "Mining Hammer")){
				p.sendMessage("asd");
				// Each neighbour is broken as if mined, so it drops its items.
				loc1.getBlock().breakNaturally();
				loc2.getBlock().breakNaturally();
				loc3.getBlock().breakNaturally();
				loc4.getBlock().breakNaturally();
				loc5.getBlock().breakNaturally();
				loc6.getBlock().breakNaturally();
				loc7.getBlock().breakNaturally();
				loc8.getBlock().breakNaturally();
			}
		}
	}
	// The ids of the repeating tasks that each online player's join started.
	private final Map<Player, int[]> tasks = new HashMap<Player, int[]>();

	@EventHandler
    public void onPlayerJoin(PlayerJoinEvent event){
        final Player p = event.getPlayer();
        // Every 5 ticks, from the first tick on, this task gives Speed at amplifier 1 (level II)
        // for 25 ticks while the named leggings are worn. Because 25 ticks outlast the 5-tick
        // period, the effect has no gaps and ends at most 25 ticks after the leggings come off.
        int legs = getServer().getScheduler().scheduleSyncRepeatingTask(this, new Runnable(){
                @Override
				public void run(){
                    if(p.getInventory().getLeggings() != null && p.getInventory().getLeggings().getItemMeta().hasDisplayName() &&
                    		p.getInventory().getLeggings().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColor.WHITE +"Fast Leggings")){
                    	p.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 25, 1));
                    }
                }
            }, 0,5);
        // Follows the same 5-tick and 25-tick timing to give Jump Boost II while the named boots
        // are worn.
        int boots = getServer().getScheduler().scheduleSyncRepeatingTask(this, new Runnable(){
                @Override
				public void run(){
                    if(p.getInventory().getBoots() != null && p.getInventory().getBoots().getItemMeta().hasDisplayName() &&
                    		p.getInventory().getBoots().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColor.BLACK +"Jump Boots")){
                    	p.addPotionEffect(new PotionEffect(PotionEffectType.JUMP, 25, 1));
                    }
                }
            }, 0,5);
        // While the named chestplate is worn, gives Resistance at amplifier 2 (level III) together
        // with Slowness II, on the same timing.
        int chest = getServer().getScheduler().scheduleSyncRepeatingTask(this, new Runnable(){
                @Override
				public void run(){
                    if(p.getInventory().getChestplate() != null && p.getInventory().getChestplate().getItemMeta().hasDisplayName() &&
                    		p.getInventory().getChestplate().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColor.DARK_GRAY +"Heavy Chestplate")){
                    	p.addPotionEffect(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, 25, 2));
                    	p.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 25, 1));
                    }
                }
            }, 0,5);
        // The ids are kept in the order legs, boots, chest so that onPlayerQuit can cancel all
        // three.
        tasks.put(p, new int[] {legs, boots, chest});

    }

    @EventHandler
    public void onPlayerQuit(PlayerQuitEvent event){
        // Stops the three checks that this player's join started.
        for (int id : tasks.remove(event.getPlayer())) {
            // Cancelling stops the repeating checks for a player who is no longer online.
            getServer().getScheduler().cancelTask(id);
        }
    }
}
