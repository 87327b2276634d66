/*
 * Defines a character whose constructor sets a fixed collision box, loads its sprite frames
 * through priprav and fills dialogy with eight lines of text. nastavAkci does one of two things.
 * While naCeste is set, it sends the character toward the tile under the player's hitbox via
 * tapej. Otherwise it sets smer to one of four random values each time the zamek counter reaches
 * 120. kecej defers to Almetix.
 */
package almetix;

import java.awt.Rectangle;
import java.util.Random;

import dralatix.GamePanel;

public class NPC extends Almetix {
	public NPC(GamePanel gp) {
		super(gp);
		smer = "D";
		rychlost = 3;
		// The hitbox is a 26x32 rectangle at offset (11, 16). pevnyHitboxX and pevnyHitboxY keep
		// copies of that offset, taken before anything else can move hitbox.x or hitbox.y.
		hitbox = new Rectangle();
		hitbox.x = 11;
		hitbox.y = 16;
		pevnyHitboxX = hitbox.x;
		pevnyHitboxY = hitbox.y;
		hitbox.width = 26;
		hitbox.height = 32;
		// nastavDialog reads gp.hrac, so gp.hrac must already exist when an NPC is built.
		getNPCObr();
		nastavDialog();
	}

	/**
	 * Loads twenty frames, four each for the letters U, D, F, B and I, all read by priprav from
	 * the NPC resource folder.
	 */
	public void getNPCObr() {
		u1 = priprav("NPC/OldManU1");
		u2 = priprav("NPC/OldManU2");
		u3 = priprav("NPC/OldManU3");
		u4 = priprav("NPC/OldManU4");
		d1 = priprav("NPC/OldManD1");
		d2 = priprav("NPC/OldManD2");
		d3 = priprav("NPC/OldManD3");
		d4 = priprav("NPC/OldManD4");
		f1 = priprav("NPC/OldManF1");
		f2 = priprav("NPC/OldManF2");
		f3 = priprav("NPC/OldManF3");
		f4 = priprav("NPC/OldManF4");
		b1 = priprav("NPC/OldManB1");
		b2 = priprav("NPC/OldManB2");
		b3 = priprav("NPC/OldManB3");
		b4 = priprav("NPC/OldManB4");

		i1 = priprav("NPC/OldManI1");
		i2 = priprav("NPC/OldManI2");
		i3 = priprav("NPC/OldManI3");
		i4 = priprav("NPC/OldManI4");
	}

	public void nastavDialog() {
		dialogy[0] = "No nazdar. Koukám na tu pustinu a říkám si, že tady i medvědi chodí ve dvou, aby se\nnebáli. Tento úsek je skutečně Danajský dar, to ti povídám.";
		dialogy[1] = "Hele, mladej, já už jsem měl bejt dávno v penzi, sedět v hospodě a šprechtit se\nstarejma generálama, nebýt týhle posraný války. Takže ode mě nečekej, že popadnu\nkladivo a budu ti tady rovnat trámy. Moje záda jsou v hajzlu, ale v palici ještě\nněco setrvává, tak tě nějak naučím, jak tu nepomřít hlady do tejdne.";
		// The food count is joined into the text when nastavDialog runs. The line keeps that
		// number even if gp.hrac.pocetJidla changes later, unless this method is called again.
		dialogy[2] = "První rada a tu si zapiš za uši: Žvanec je základ. Král ti dal do začátku jen pár\ndrobků, tak se vykašli na nějaký megalomanský paláce a hleď, ať mají lidi co do\nhuby. Máš " + gp.hrac.pocetJidla + " porcí, tak uživíš " + gp.hrac.pocetJidla
				+ " krků. Tečka. Když jim začneš krátit\npříděly, budou se flákat, remcat a celá tahle slavná akce půjde do kytek. A bacha,\nštěstěna je mrcha, tak si vždycky drž nějakou rezervu. Taky si nemysli, že pět\nchudáků zastane práci za dvacet. Vždy kontroluji, že nemáš moc volných pracovních\nmíst.";
		dialogy[3] = "Druhá věc: Suroviny. Potřebuješ šutry, dřevo a všechen ten bordel, abys mohl\nexpandovat. Ale sakra, hlídej si zásoby! Jak tě překvapí hlad nebo nájezdníci a\nty nebudeš mít v kůlně ani třísku na opravu brány, tak jsi skončil dřív, než padne\nprvní písemná zmínka o idiotu stavící vesnici.";
		dialogy[4] = "Zatřetí, a to tě bude bolet: Prachy. Bez zlaťáků si dneska ani neuprdneš. Na\nvšechno potřebuješ prašule – na stavění, a překvapivě i na to, když chceš něco\nzbourat. Tak pak do vesnice vraz nějakou hospodu, stánek nebo pekárnu, ať z těch\nlidí taky něco vymačkáš, dokud ty peníze ještě mají.";
		dialogy[5] = "Čtvrtej tip: Ty útoky budou čím dál hnusnější. Nečekej, až budeš mít armádu před\nbranami. Zbav se jakékoliv pacifistické tendence. Postav zdi, brány, věže... a\nhlavně mosty, ať se můžeš roztáhnout a postavit víc samostatnejch čtvrtí. Když ti\nti šmejdi vypálí půlku vsi, musí ti zbýt aspoň nějakej zbytek, kde se můžeš\noklepat. Dokud stojí aspoň jedna kadibudka, žije pořád naděje.";
		dialogy[6] = "Pátá drobnost: Postav sklady a cvičiště. Bez pořádnýho vercajku a cviku, jsi\njenom terč na střelnici. Jeden můj známej, takovej potrhlý mnich z Kerreku, mi\npořád hustil do hlavy, že nejlepší je mít dost kaplí, aby se na tebe pánbůh\nnevykašlal. Já nevim, co je na tom pravdy, na mě zatím z nebe padal jenom déšť\na šípy, ale třeba má pravdu.";
		dialogy[7] = "Ale víš co? Postav si to, jak chceš. Já jsem jenom starej mistr stavby, co\npostavil pět takovejch vesnic a má čtyřicetiletou praxi. Tak co bych já mohl\nradit zelenáčovi, kterej o tom ví úplný kulový, že jo?";
	}

	/**
	 * While naCeste is set, the target tile is the player's world position plus the hitbox offset,
	 * divided by gp.velikost. For example, svetX 100, hitbox.x 8 and velikost 48 give column (100
	 * + 8) / 48 = 2.
	 */
	@Override
	public void nastavAkci() {
		if (naCeste == true) {
			int cilCol = ((int) gp.hrac.svetX + gp.hrac.hitbox.x) / gp.velikost;
			int cilRow = ((int) gp.hrac.svetY + gp.hrac.hitbox.y) / gp.velikost;
			tapej(cilCol, cilRow);
		} else {
			// zamek counts calls. At 120 it resets, so a new direction is drawn once per 120 calls
			// instead of on every call.
			zamek++;
			if (zamek == 120) {
				zamek = 0;
				Random random = new Random();
				// i is uniform over 1..100, and the four 25-wide bands give each value of smer
				// equal odds. For example, i = 60 falls in 51..75 and selects B.
				int i = random.nextInt(100) + 1;

				if (i <= 25) {
					smer = "U";
				}
				if ((i > 25) && (i <= 50)) {
					smer = "D";
				}
				if ((i > 50) && (i <= 75)) {
					smer = "B";
				}
				if ((i > 75) && (i <= 100)) {
					smer = "F";
				}
			}
		}
	}

	/**
	 * Adds nothing to Almetix.kecej.
	 */
	@Override
	public void kecej() {
		super.kecej();
	}

}
