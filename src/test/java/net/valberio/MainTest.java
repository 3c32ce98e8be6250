/*
 * Loads the plug-in from target/classes into the Server from org.bukkit and tests each of its
 * jobs. Each test types action lines and then checks the server log, the world's entities and
 * blocks, the player's inventory or the player's potion effects. JUnit makes a new instance for
 * each test, so each test gets a fresh server and the lines it logs at startup are cleared. The
 * helpers altar and offer build the ring of blocks and lay out the items that the altar tests
 * click on. The helper entities turns the world into strings in spawn order, so a test can compare
 * whole lists.
 */
package net.valberio;

import static java.util.Arrays.asList;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.entity.Item;
import org.bukkit.entity.Projectile;
import org.junit.jupiter.api.Test;

/** Each job of the plug-in, loaded from target/classes by its plugin.yml and driven with the actions a user types. */
class MainTest {
	/**
	 * Needs the compiled plug-in and its plugin.yml under target/classes, so the main classes must
	 * be built first; the constructor also enables the plug-in and makes the player join.
	 */
	private final Server server = new Server(new File("target/classes"));

	MainTest() throws Exception {
		// Removes the enable line and the join line that the Server constructor logs, so the log
		// assertions see only what the test itself causes.
		server.log.clear();
	}

	private void run(String... lines) {
		for (String line : lines) {
			server.run(line);
		}
	}

	private List<String> entities(Class<?> kind) {
		// The world gives out a copy in the order the entities were added, so the expected lists
		// follow spawn order; the player matches neither Item nor Projectile.
		return server.world.getEntities().stream().filter(kind::isInstance).map(Object::toString).collect(Collectors.toList());
	}

	/** A centre block at 10 64 10 with a ring block 3 out on X and Z. */
	private void altar(String centre, String ring) {
		run("block 10 64 10 " + centre, "block 13 64 10 " + ring, "block 7 64 10 " + ring, "block 10 64 13 " + ring, "block 10 64 7 " + ring);
	}

	/** Items on the X pair, the Z pair and above the centre, then a right-click on the centre. */
	private void offer(String x, String z, String centre) {
		// A dropped item lands at the block's centre plus 0.25 up, so it prints with the y of 65
		// used here; the click fires a right-click on the centre block.
		run("drop 13 65 10 " + x, "drop 7 65 10 " + x, "drop 10 65 13 " + z, "drop 10 65 7 " + z, "drop 10 65 10 " + centre, "click 10 64 10");
	}

	@Test
	void infusionItemCommandAnswersPlayersAndTheConsoleGetsTheUsage() {
		// Only the two lines with a slash come from the player; the third goes to the console,
		// which the expected log shows getting the usage line from plugin.yml.
		run("/InfusionItem items", "/InfusionItem crafting Wither_Arrow", "InfusionItem items");
		String usage = "/InfusionItem [items|altar|crafting <item>]";
		assertEquals(asList("[Steve] §8Items:", "[Steve] §7 - Wither_Bow", "[Steve] §7 - Wither_Arrow",
				"[Steve] §732 arrows +  Nether Star", "[console] " + usage), server.log);
	}

	@Test
	void diamondAltarCraftsWhenEveryItemMatchesOnEitherAxis() {
		// Crafted results appear above the centre, so both expected strings sit at 10,65,10.
		String bow = "Item at 10,65,10: BOW x1 named §8Wither's Bow lore [§7Only Wither's Arrow can be shoot with this bow]";
		String arrows = "Item at 10,65,10: ARROW x32 named §8Wither's Arrow lore [§7Only can be shoot with Wither's Bow]";
		altar("DIAMOND_BLOCK", "COAL_BLOCK");
		offer("NETHER_STAR 1", "NETHER_STAR 1", "BOW 1");
		// All five offered items are used up, leaving just the bow.
		assertEquals(asList(bow), entities(Item.class));
		offer("NETHER_BRICK_ITEM 1", "NETHER_STALK 1", "ARROW 32");
		assertEquals(asList(bow, arrows), entities(Item.class));
		// Thirty-one arrows instead of 32 make the centre wrong.
		offer("NETHER_BRICK_ITEM 1", "NETHER_STALK 1", "ARROW 31");
		// A wrong centre takes none of the sides.
		assertEquals(asList(bow, arrows, "Item at 13,65,10: NETHER_BRICK_ITEM x1", "Item at 7,65,10: NETHER_BRICK_ITEM x1",
				"Item at 10,65,13: NETHER_STALK x1", "Item at 10,65,7: NETHER_STALK x1", "Item at 10,65,10: ARROW x31"), entities(Item.class));
	}

	@Test
	void lapisAltarExchangesAnItemForOneMagicDustOnEitherPair() {
		altar("LAPIS_BLOCK", "GLOWSTONE");
		// The & in the typed name becomes the section sign, so the dust is named §lMagic dust;
		// dust on one X side and a diamond on the other give four gold ingots.
		run("drop 13 65 10 SULPHUR 1 &lMagic dust", "drop 7 65 10 DIAMOND 1", "click 10 64 10");
		assertEquals(asList("Item at 10,65,10: GOLD_INGOT x4"), entities(Item.class));
		// A later row of the table, with the dust on the other side of the Z pair.
		run("drop 10 65 13 GOLD_INGOT 4", "drop 10 65 7 SULPHUR 1 &lMagic dust", "click 10 64 10");
		assertEquals(asList("Item at 10,65,10: GOLD_INGOT x4", "Item at 10,65,10: DIAMOND x1"), entities(Item.class));
		// A wrong amount on one pair takes nothing there, while the other pair still exchanges.
		run("drop 13 65 10 SULPHUR 1 &lMagic dust", "drop 7 65 10 GOLD_INGOT 3", "drop 10 65 13 DIAMOND 1", "drop 10 65 7 SULPHUR 1 &lMagic dust",
				"click 10 64 10");
		// The new gold comes last because it spawns after the unmatched X pair, which keeps its
		// dust and its three ingots.
		assertEquals(asList("Item at 10,65,10: GOLD_INGOT x4", "Item at 10,65,10: DIAMOND x1", "Item at 13,65,10: SULPHUR x1 named §lMagic dust",
				"Item at 7,65,10: GOLD_INGOT x3", "Item at 10,65,10: GOLD_INGOT x4"), entities(Item.class));
	}

	@Test
	void endPortalFrameAnswersForTheEmeraldsAndAgainForTheQuartzCorners() {
		altar("ENDER_PORTAL_FRAME", "EMERALD_ORE");
		// Quartz sits on the four diagonal corners, 3 out on both axes.
		run("block 13 64 13 QUARTZ_ORE", "block 13 64 7 QUARTZ_ORE", "block 7 64 13 QUARTZ_ORE", "block 7 64 7 QUARTZ_ORE", "click 10 64 10");
		assertEquals(asList("[Steve] asd", "[Steve] asd"), server.log);
		// Clearing one quartz corner leaves one answer instead of two.
		run("block 7 64 7 AIR", "click 10 64 10");
		assertEquals(asList("[Steve] asd", "[Steve] asd", "[Steve] asd"), server.log);
	}

	@Test
	void withersBowFiresOneSkullForOneWithersArrowAndNothingWithout() {
		// Slot 0 is the hand and slot 1 holds the arrows; the player stands at 0.5 64 0.5 facing
		// +Z, so a shot at force 1 moves 0,0,1 and prints at block 0,64,0.
		run("give 0 BOW 1 &8Wither's Bow", "give 1 ARROW 32 &8Wither's Arrow", "shoot 1");
		// Only the skull is left: the plain arrow that the server spawned for the shot is gone.
		assertEquals(asList("WitherSkull at 0,64,0 moving 0.0,0.0,1.0"), entities(Projectile.class));
		assertEquals(31, server.player.getInventory().getItem(1).getAmount());
		// The last Wither's Arrow pays for one shot only; plain arrows pay for none.
		run("give 1 ARROW 1 &8Wither's Arrow", "give 2 ARROW 32", "shoot 1", "shoot 1");
		assertEquals(asList("WitherSkull at 0,64,0 moving 0.0,0.0,1.0", "WitherSkull at 0,64,0 moving 0.0,0.0,1.0"), entities(Projectile.class));
		// The one-arrow stack is taken out of slot 1 rather than left at zero.
		assertEquals(null, server.player.getInventory().getItem(1));
	}

	@Test
	void tripleBowAddsTwoArrowsSpreadAlongX() {
		run("give 0 BOW 1 &9Triple Bow", "shoot 0.5");
		// Force 0.5 scales the facing vector to 0,0,0.5; the two extra arrows keep that and add
		// 0.3 or -0.3 on X.
		assertEquals(asList("Arrow at 0,64,0 moving 0.0,0.0,0.5", "Arrow at 0,64,0 moving 0.3,0.0,0.5", "Arrow at 0,64,0 moving -0.3,0.0,0.5"),
				entities(Projectile.class));
	}

	@Test
	void creeperArmorExplodesOnDeathAndAPlainChestplateDoesNot() {
		run("die", "give chest LEATHER_CHESTPLATE 1 &aCreeper armor", "die", "give chest LEATHER_CHESTPLATE 1", "die");
		// Only the death in Creeper armor explodes, with power 5 on the player's block.
		assertEquals(asList("explosion of power 5.0 at 0,64,0"), server.log);
	}

	@Test
	void miningHammerBreaksASquareInTheYZPlaneAndAPlainPickaxeOneBlock() {
		for (int y = 63; y <= 67; y++) {
			for (int z = -2; z <= 2; z++) {
				// Builds a 5 by 5 wall of coal in the plane x = 0, with y from 63 to 67 and z from
				// -2 to 2.
				run("block 0 " + y + " " + z + " COAL_BLOCK");
			}
		}
		run("give 0 GOLD_PICKAXE 1", "break 0 65 0", "give 0 GOLD_PICKAXE 1 &dMining Hammer", "break 0 66 0");
		for (int y = 63; y <= 67; y++) {
			for (int z = -2; z <= 2; z++) {
				// The hammer clears 3 by 3 around 0,66,0, which is y 65 to 67 and z -1 to 1; the
				// rest stays coal.
				assertEquals(y >= 65 && Math.abs(z) <= 1 ? Material.AIR : Material.COAL_BLOCK, server.world.getType(0, y, z), y + " " + z);
			}
		}
	}

	@Test
	void wornArmourGivesItsEffectsUntilTakenOffOrTheWearerQuits() {
		run("tick 5", "give legs LEATHER_LEGGINGS 1 &fFast Leggings", "give feet LEATHER_BOOTS 1 &0Jump Boots",
				"give chest DIAMOND_CHESTPLATE 1 &8Heavy Chestplate", "tick 1");
		// The player's effects are an EnumMap, so this order is the declaration order of
		// PotionEffectType, not the order they were granted.
		List<String> effects = asList("SPEED 1", "JUMP 1", "DAMAGE_RESISTANCE 2", "SLOW 1");
		assertEquals(effects, server.player.effects.values().stream().map(e -> e.getType() + " " + e.getAmplifier()).collect(Collectors.toList()));
		run("tick 30");
		// All four are still there thirty ticks later, so wearing the armour keeps them going.
		assertEquals(4, server.player.effects.size());
		run("quit", "tick 30");
		// With the player gone no effect is renewed, and the server's countdown removes them
		// within 30 ticks.
		assertTrue(server.player.effects.isEmpty());
		run("join", "tick 1");
		assertEquals(4, server.player.effects.size());
		run("give legs LEATHER_LEGGINGS 1", "give feet LEATHER_BOOTS 1", "give chest DIAMOND_CHESTPLATE 1", "tick 30");
		// Armour without the names grants nothing, so every effect runs out.
		assertTrue(server.player.effects.isEmpty());
		// Empty armour slots throw nothing.
		assertEquals(asList("Steve left the game", "Steve joined the game"), server.log);
	}
}
