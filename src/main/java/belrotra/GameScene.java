/*
 * Runs a log-rolling contest: it loads the game's images from a packed resource stream, keeps the
 * per-round state of two characters balancing on a floating log, advances that state each tick,
 * and draws the scene and HUD. Even levels are duels in which both sides lean, hop and duck, dodge
 * birds and build scores. Odd levels put one character on a bobbing log that must avoid rocks and
 * otters and pick up fish and items. Each tick, updateInputFlags and pickAiAction set the action
 * codes, drawScene reads them to launch hops and falls as effect sprites, and updateWorld applies
 * them, settles the round and resets the codes. Most state is static and shared, and loadPakIndex
 * must run before the image loaders, with loadItemImages before loadSceneryImages because the
 * latter closes the stream.
 */
package belrotra;

import java.io.DataInputStream;
import java.io.InputStream;
import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

final class GameScene {
    /**
     * Animation and scroll clock for drawing, and the timing base for roll drift in updateWorld;
     * this class only reads it, apart from restartLevel setting it to 0.
     */
    int tick;
    /**
     * Slots filled here: 0-1 tall reeds, 2 horizon, 3-5 small reeds, 6-7 rocks, 8 the per-level
     * backdrop, 9 reflection, 15-16 log end masks; the other slots are not loaded by this class.
     */
    public Image[] sceneryImages;
    /**
     * One row per drawable. Rows 0-5 are characters, with head frames in columns 0-2, leg frames
     * in 3-6 and body frames in 7-9. Row 7 holds five fish frames, 8 bird frames, 9 the ten log
     * pieces, 10 the cloud and 11 seven otter frames. Many cells alias one Image, so a frame
     * shared between rows is loaded once.
     */
    public Image[][] characterFrames;
    /**
     * Rows by effect kind or item: 2 HUD images, 3 splash frames, 7 and 8 the fish and bird shown
     * when knocked away, 9-18 the ten item images (item kind k uses row 9+k), 19 sparkle frames;
     * drawEffects picks the row by sprite kind.
     */
    public Image[][] itemFrames;
    public Image titleImage;
    public Image backdropImage;
    public Image arrowRightImage;
    public Image arrowLeftImage;
    /**
     * Owning canvas; this class reads and sets its timeLeft and plays sounds through its sound
     * member.
     */
    private LogCanvas app;
    private static byte itemSlot = 26;
    private static int sceneryCount = 40;
    private static byte characterSlots = 12;
    private static byte itemSlots = 20;
    /**
     * Size of the effect pool. Valid slots are 0-39, so this same value stored in leftEffect or
     * rightEffect means no carrier is attached.
     */
    private static byte effectSlots = 40;
    public int[][] characterMoves;                  // per-character tuning, indexed [character][0..2]
    int leftCharacter;
    int rightCharacter;
    int speedScale = 1;
    /**
     * Set to 1 when a rock or otter meets the log on odd levels; drawScene then starts a fall, and
     * only resetRound clears it.
     */
    private byte hitFlag = 0;
    /**
     * Only entries 0-2 are touched here: entry 2 holds the shared bob wave computed in drawScene,
     * and entries 0 and 1 supply each side's extra bob.
     */
    private Sprite[] characters = new Sprite[characterSlots];
    /**
     * A slot with life 0 is free; spawnEffect hands out the lowest free one.
     */
    private Sprite[] effects = new Sprite[effectSlots];   // effect sprites
    /**
     * Level counted from 0. Even values are duel levels and odd values single-character log
     * levels; level/2 picks the backdrop, and each pair of levels shares one opponent.
     */
    static int level;
    /**
     * Sum of the left score at every round won; odd levels display it plus the live score.
     */
    static int totalScore = 0;
    /**
     * Rounds taken by each side in the current level; a second win for either side ends the level.
     */
    static byte leftRoundWins = 0;
    static byte rightRoundWins = 0;
    /**
     * Live round scores; resetRound starts both at 200, and penalties can take them below zero.
     */
    private static int leftScore = 0;
    private static int rightScore = 0;
    /**
     * Lean of each character, clamped to -18..18 by updateWorld. Forward (action 2) adds 2 and
     * back (action 6) subtracts 2. A magnitude above 16 starts a fall in drawScene, for the left
     * side only on duel levels.
     */
    private static byte leftOffset = 0;
    private static byte rightOffset = 0;
    /**
     * Vertical shift of the log on odd levels, -16..16 in steps of 2. Hopping lowers it, which
     * raises the log on screen, and ducking raises it.
     */
    private static byte bobOffset = 0;
    /**
     * Effect slot carrying each character through a hop or fall, or effectSlots while grounded.
     */
    private static int leftEffect = effectSlots;
    private static int rightEffect = effectSlots;
    /**
     * Action code for the current tick: 0 hop, 2 forward, 4 duck, 6 back, 100 none; updateWorld
     * sets both back to 100 at its end.
     */
    private static byte leftAction = 100;
    private static byte rightAction = 100;
    /**
     * Roll of the log, -10..10. It moves 1 per tick toward the side the two leans add up to, and
     * stays put when they cancel.
     */
    private static byte shakeLevel = 0;
    /**
     * Running sum of shakeLevel; drawScene divides its absolute value by 10 to pick log piece
     * frames, so a roll of 10 changes the frame every tick.
     */
    private static int logScroll = 0;
    /**
     * Ten rock slots as {x, y}. A y of 0 marks a free slot, which works because a spawned rock's y
     * is always at least screenHeight/2 + 10.
     */
    private static int[][] floaters;
    /**
     * Two bird slots as {x, y, flap counter}; a y of 0 marks a free slot.
     */
    private static int[][] birds;
    /**
     * Two fish slots as {x, y, age}; the age selects the frame and frees the slot after 45 ticks.
     */
    private static int[][] fishes;
    /**
     * Two item slots as {x, y, kind 0-9, age}; the kind indexes pickupValues and itemFrames row
     * 9+kind.
     */
    private static int[][] pickups;
    /**
     * Two otter slots as {x, y, age}; the age selects one of seven frames and frees the slot after
     * 60 ticks.
     */
    private static int[][] otters;
    /**
     * Score change for each item kind, filled by initTables.
     */
    private static int[] pickupValues;
    /**
     * Input flags set outside this class; updateInputFlags turns them into leftAction, and
     * restartLevel clears them.
     */
    static boolean hopHit1;
    static boolean duckHit1;
    static boolean backHit1;
    static boolean forwardHit1;
    static boolean hopHit2;
    static boolean backHit2;
    static boolean forwardHit2;
    static boolean duckHit2;
    static boolean hopHit5;
    static boolean hopHit9;
    static boolean hopHit7;
    static boolean hopHit3;
    static boolean duckHit3;
    static boolean backHit3;
    static boolean forwardHit3;
    static boolean hopHit4;
    static boolean backHit4;
    static boolean forwardHit4;
    static boolean duckHit4;
    static boolean hopHit6;
    static boolean hopHit8;
    /**
     * Loop counter shared by updateWorld, drawScene and drawCharacter. Every loop sets it to 0
     * first, so none of these may be called from inside another's loop over it.
     */
    private static int loopIndex;
    /**
     * Screen size, assigned outside this class; most positions are computed from its halves.
     */
    static int screenWidth;
    static int screenHeight;
    /**
     * True when the index came from /spakdata, whose index records hold only the 2 size bytes.
     */
    private boolean usingSortedPak;
    /**
     * Holds one pak entry at a time; loadSceneryImages drops it together with the stream.
     */
    private byte[] readBuffer;
    private DataInputStream pakStream;
    /**
     * Byte size of each pak entry, in stream order.
     */
    private short[] pakSizes;
    /**
     * Next entry to read; loadImage advances it by one per image decoded.
     */
    private short pakEntryIndex;
    private short pakEntryCount;
    /**
     * Suffix of the pak part being read; 0 stands for the unsuffixed first file.
     */
    private short pakPartNumber;
    private Random random;

    /**
     * Allocates the creature tables, both sprite pools and the empty image tables; no image exists
     * until loadPakIndex and the loaders run.
     */
    GameScene(LogCanvas app) {
        this.usingSortedPak = false;
        this.pakEntryIndex = 0;
        this.pakEntryCount = 0;
        this.pakPartNumber = 0;
        this.random = new Random();
       
        this.app = app;             // instance of canvas
        // Only rows 0-5 are filled, by initTables.
        this.characterMoves = new int[8][3];      // 8 rows of 3 columns for creature tables
        this.floaters = new int[10][2];       // 10 rows of 2 columns for 10 floating objects
        this.birds = new int[2][3];         // 2 rows of 3 columns
        this.fishes = new int[2][3];        // 2 rows of 3 columns
        this.pickups = new int[2][4];
        this.otters = new int[2][3];
        this.pickupValues = new int[10];
        this.loopIndex = 0;
        // Every pool slot gets a Sprite up front, so the rest of the class indexes both arrays
        // without null checks.
        while (loopIndex < this.characterSlots) {
            characters[loopIndex] = new Sprite((byte) 0);
            loopIndex++;
        }
        loopIndex = 0;
        while (loopIndex < this.effectSlots) {
            effects[loopIndex] = new Sprite((byte) 0);
            loopIndex++;
        }

        // Image tables.
        this.sceneryImages = new Image[this.sceneryCount];
        this.characterFrames = new Image[12][10];
        this.itemFrames = new Image[itemSlots][6];
    }

    /**
     * Absolute value of a random int, used with % for ranges and one-in-N chances, for example
     * randomPositive() % 2 == 0 as a coin flip.
     */
    private int randomPositive() {
        return Math.abs(this.random.nextInt());
    }

    /**
     * Opens /spakdata if the resource exists and /pakdata otherwise, reads the entry count and
     * every entry size, and leaves the stream at the first entry's data for loadImage. An
     * exception is only printed, leaving the index partly read.
     */
    public final void loadPakIndex() {
        byte b0;

        // Each entry is read whole into this buffer, so every pak entry must be at most 1260
        // bytes.
        this.readBuffer = new byte[1260];
        try {
            InputStream is = this.getClass().getResourceAsStream("/spakdata");

            if (is == null) {

                // No sorted pak, fall back to the plain one.
                this.usingSortedPak = false;
                System.out.println("NOT USING SortedPakData");
                this.pakStream = new DataInputStream(this.getClass().getResourceAsStream("/pakdata"));
            } else {

                // Sorted pak found.
                this.pakStream = new DataInputStream(is);
                this.usingSortedPak = true;
                System.out.println("USING SortedPakData");
            }
            // The first byte is the low half of the 16-bit entry count.
            this.pakStream.read(this.readBuffer, 0, 1);
            b0 = this.readBuffer[0];

            this.pakStream.read(this.readBuffer, 0, 1);

            // & 0xff reads the bytes as unsigned; the count is little-endian
            this.pakEntryCount = (short) ((this.readBuffer[0] & 0xff) << 8 | b0 & 0xff);
            System.out.println("num files in (s)pakdata " + this.pakEntryCount);
            this.pakSizes = new short[this.pakEntryCount];

            // Reads the size of every entry in the pak.
            while (this.pakEntryIndex < this.pakEntryCount) {
                // An unsorted record is 28 bytes: 24 skipped, 2 more skipped, then the size; a
                // sorted record is the 2 size bytes alone.
                if (!this.usingSortedPak) {

                    // The unsorted pak has 24 bytes and two more before each size; skip them.
                    for (loopIndex = 0; loopIndex < 24; loopIndex++) {
                        this.pakStream.readByte();
                    }

                    this.pakStream.read(this.readBuffer, 0, 1);

                    this.pakStream.read(this.readBuffer, 0, 1);
                }
                this.pakStream.read(this.readBuffer, 0, 1);
                b0 = this.readBuffer[0];
                this.pakStream.read(this.readBuffer, 0, 1);
                // Sizes are little-endian like the count: bytes 0x20 then 0x03 give (0x03 << 8) |
                // 0x20 = 800.
                this.pakSizes[this.pakEntryIndex] = (short) ((this.readBuffer[0] & 0xff) << 8 | b0 & 0xff);
                this.pakEntryIndex++;
            }

            // Rewinds the counter so the first loadImage takes entry 0.
            this.pakEntryIndex = 0;
        } catch (Exception e) {
            System.out.println("failed to open stream in index?");
        }
    }

    /**
     * Reads the next entry in stream order and decodes it as an Image. The name is only printed,
     * so the loader calls must run in the same order the images were packed. On an exception it
     * returns null and pakEntryIndex is not advanced.
     */
    private Image loadImage(String imageName) {
        Image image;

        try {
            // If the current part is exhausted, this first read returns -1 and the whole entry is
            // read from the next numbered part.
            int readCount = this.pakStream.read(this.readBuffer, 0, this.pakSizes[this.pakEntryIndex]);
            if (readCount == -1) {
                System.out.println("closing (s)pakfile");
                System.gc();
                this.pakStream.close();
                this.pakStream = null;
                System.gc();

                // Move on to the next numbered pak part.
                this.pakPartNumber++;
                if (this.usingSortedPak) {
                    System.out.println("opening /spakdata" + this.pakPartNumber);
                    // Later parts are named by appending the part number, /spakdata1, /spakdata2
                    // and so on.
                    this.pakStream = new DataInputStream(this.getClass().getResourceAsStream("/spakdata" + this.pakPartNumber));
                } else {
                    System.out.println("opening /pakdata" + this.pakPartNumber);
                    this.pakStream = new DataInputStream(this.getClass().getResourceAsStream("/pakdata" + this.pakPartNumber));
                }
                // readFully waits until the whole entry is in, or throws if the stream ends first.
                this.pakStream.readFully(this.readBuffer, 0, this.pakSizes[this.pakEntryIndex]);
            } else {
                // One read may return only part of the entry; the rest follows in this part.
                this.pakStream.readFully(this.readBuffer, readCount, this.pakSizes[this.pakEntryIndex] - readCount);
            }
            // Image creation.
            image = Image.createImage(this.readBuffer, 0, this.pakSizes[this.pakEntryIndex]);
            this.pakEntryIndex++;
            System.out.println(imageName);
            return image;
        } catch (Exception e) {
            System.out.println("failed to read from stream in image load?");
            return null;
        }
    }

    /**
     * Loads the arrows, fish, bird, otter and item images from the next pak entries, in a fixed
     * order that must match the pak. Several cells share one image.
     */
    public final Image loadItemImages() {
        try {
            this.arrowRightImage = this.loadImage("/arrowright.png");
            this.arrowLeftImage = this.loadImage("/arrowleft.png");
            // Fish frames 0 and 4 are the same image, so the age-driven cycle 0-4 in drawScene
            // begins and ends on it.
            this.characterFrames[7][4] = this.characterFrames[7][0] = this.loadImage("/fish1.png");
            this.characterFrames[7][1] = this.loadImage("/fish2.png");
            // The third fish frame doubles as the image of effect kind 7, shown when a caught fish
            // flies off.
            this.itemFrames[7][0] = this.characterFrames[7][2] = this.loadImage("/fish3.png");
            this.characterFrames[7][3] = this.loadImage("/fish4.png");
            System.out.println("loaded fish");
            this.characterFrames[8][0] = this.loadImage("/bird1.png");
            System.out.println("loaded bird");

            // The second bird frame doubles as the image of effect kind 8, shown when a struck
            // bird is knocked away.
            this.itemFrames[8][0] = this.characterFrames[8][1] = this.loadImage("/bird3.png");
            System.out.println("loaded bird");

            // Frames 4-6 alias 2, 1 and 0, so an otter aging from 0 to 60 plays frames 0-3 and
            // then back down again.
            this.characterFrames[11][6] = this.characterFrames[11][0] = this.loadImage("/otter1.png");
            this.characterFrames[11][5] = this.characterFrames[11][1] = this.loadImage("/otter2.png");
            this.characterFrames[11][4] = this.characterFrames[11][2] = this.loadImage("/otter3.png");
            this.characterFrames[11][3] = this.loadImage("/otter4.png");
            this.itemFrames[9][0] = this.loadImage("/banana.png");
            this.itemFrames[10][0] = this.loadImage("/beartrap.png");
            this.itemFrames[11][0] = this.loadImage("/bee.png");
            this.itemFrames[12][0] = this.loadImage("/beer.png");
            this.itemFrames[13][0] = this.loadImage("/bomb.png");
            this.itemFrames[14][0] = this.loadImage("/cake.png");
            this.itemFrames[15][0] = this.loadImage("/drumstick.png");


            this.itemFrames[16][0] = this.loadImage("/heart.png");
            this.itemFrames[17][0] = this.loadImage("/skull.png");
            this.itemFrames[18][0] = this.loadImage("/smile.png");

            System.out.println("loaded otter");
        } catch (Exception e) {
            this.sceneryImages[this.itemSlot] = null;
        }
        return this.sceneryImages[this.itemSlot];
    }

    /**
     * Loads scenery, log, cloud, HUD, splash and sparkle images and the six characters' head, leg
     * and body frames, then closes the stream and drops the buffer. It must be the last pak
     * loader; any later loadImage returns null.
     */
    public final Image loadSceneryImages() {
        try {
            // Scenery images.
            this.sceneryImages[0] = this.loadImage("/reeds1.png");
            this.sceneryImages[1] = this.loadImage("/reeds2.png");
            this.sceneryImages[2] = this.loadImage("/horizon.png");
            this.sceneryImages[3] = this.loadImage("/reedbit1.png");
            this.sceneryImages[4] = this.loadImage("/reedbit2.png");
            this.sceneryImages[5] = this.loadImage("/reedbit3.png");
            this.sceneryImages[6] = this.loadImage("/rock1.png");
            this.sceneryImages[7] = this.loadImage("/rock2.png");
            // slot 8 is the backdrop, loaded per level
            this.sceneryImages[9] = this.loadImage("/reflection.png");
            this.sceneryImages[15] = this.loadImage("/logmaskleft.png");
            this.sceneryImages[16] = this.loadImage("/logmaskright.png");

            // log pieces
            this.characterFrames[9][0] = this.loadImage("/logleft1.png");
            this.characterFrames[9][1] = this.loadImage("/logleft2.png");
            this.characterFrames[9][2] = this.loadImage("/logleft3.png");
            this.characterFrames[9][3] = this.loadImage("/logleft4.png");
            this.characterFrames[9][4] = this.loadImage("/logmid1.png");
            this.characterFrames[9][5] = this.loadImage("/logmid2.png");
            this.characterFrames[9][6] = this.loadImage("/logright1.png");
            this.characterFrames[9][7] = this.loadImage("/logright2.png");
            this.characterFrames[9][8] = this.loadImage("/logright3.png");
            this.characterFrames[9][9] = this.loadImage("/logright4.png");

            // cloud image
            this.characterFrames[10][0] = this.loadImage("/cloud.png");

            this.itemFrames[2][0] = this.loadImage("/hud1.png");
            this.itemFrames[2][1] = this.loadImage("/hud2.png");
            this.itemFrames[2][2] = this.loadImage("/hud3.png");

            // Splash frames 0-3; a splash effect with frameCount 4 and frameDelay 1 shows them in
            // turn.
            this.itemFrames[3][0] = this.loadImage("/splash2.png");
            this.itemFrames[3][1] = this.loadImage("/splash3.png");
            this.itemFrames[3][2] = this.loadImage("/splash4.png");
            this.itemFrames[3][3] = this.loadImage("/splash5.png");

            // Sparkle frames 0-4 mirror around frame 2.
            this.itemFrames[19][4] = this.itemFrames[19][0] = this.loadImage("/sparkle1.png");
            this.itemFrames[19][3] = this.itemFrames[19][1] = this.loadImage("/sparkle2.png");
            this.itemFrames[19][2] = this.loadImage("/sparkle3.png");

            // Legs images, shared between characters.
            // Jack legs
            this.characterFrames[0][3] = this.characterFrames[0][5] = this.loadImage("/legsblue1.png");
            this.characterFrames[0][4] = this.loadImage("/legsblue2.png");
            this.characterFrames[0][6] = this.loadImage("/legsblue3.png");
            this.characterFrames[3][3] = this.characterFrames[0][3];
            this.characterFrames[3][4] = this.characterFrames[0][4];
            this.characterFrames[3][5] = this.characterFrames[0][5];
            this.characterFrames[3][6] = this.characterFrames[0][6];

            // Jill legs.
            this.characterFrames[2][3] = this.characterFrames[2][5] = this.loadImage("/LEGSbrown1.png");
            this.characterFrames[2][4] = this.loadImage("/LEGSbrown2.png");
            this.characterFrames[2][6] = this.loadImage("/LEGSbrown3.png");
            this.characterFrames[5][3] = this.characterFrames[2][3];
            this.characterFrames[5][4] = this.characterFrames[2][4];
            this.characterFrames[5][5] = this.characterFrames[2][5];
            this.characterFrames[5][6] = this.characterFrames[2][6];

            // Rows 1 and 4 have two foot images, so leg frames 5 and 6 repeat 3 and 4 and the walk
            // cycle alternates two poses.
            this.characterFrames[1][3] = this.loadImage("bearfeet1.png");
            this.characterFrames[1][4] = this.loadImage("bearfeet2.png");
            this.characterFrames[1][5] = this.characterFrames[1][3];
            this.characterFrames[1][6] = this.characterFrames[1][4];

            this.characterFrames[4][3] = this.characterFrames[1][3];
            this.characterFrames[4][4] = this.characterFrames[1][4];
            this.characterFrames[4][5] = this.characterFrames[4][3];
            this.characterFrames[4][6] = this.characterFrames[4][4];

            // Body images, shared between characters.
            // Jack body.
            this.characterFrames[0][7] = this.loadImage("/menmid1.png");
            this.characterFrames[0][8] = this.loadImage("/menmid2.png");
            this.characterFrames[0][9] = this.loadImage("/menmid3.png");
            this.characterFrames[5][7] = this.characterFrames[0][7];
            this.characterFrames[5][8] = this.characterFrames[0][8];
            this.characterFrames[5][9] = this.characterFrames[0][9];

            // Jill body.
            this.characterFrames[2][7] = this.loadImage("/grlmid1.png");
            this.characterFrames[2][8] = this.loadImage("/grlmid2.png");
            this.characterFrames[2][9] = this.loadImage("/grlmid3.png");
            this.characterFrames[3][7] = this.characterFrames[2][7];
            this.characterFrames[3][8] = this.characterFrames[2][8];
            this.characterFrames[3][9] = this.characterFrames[2][9];

            // Bear body.
            this.characterFrames[1][7] = this.loadImage("/bearmid1.png");
            this.characterFrames[1][8] = this.loadImage("/bearmid2.png");
            // third frame reuses the first
            this.characterFrames[1][9] = this.characterFrames[1][7];
            this.characterFrames[4][7] = this.characterFrames[1][7];
            this.characterFrames[4][8] = this.characterFrames[1][8];
            this.characterFrames[4][9] = this.characterFrames[4][7];

            // Load heads.
            // Jack.
            this.characterFrames[0][0] = this.loadImage("/jackhead1.png");
            this.characterFrames[0][1] = this.loadImage("/jackhead2.png");
            this.characterFrames[0][2] = this.loadImage("/jackhead3.png");

            // Bear.
            this.characterFrames[1][0] = this.loadImage("/bearhead1.png");
            this.characterFrames[1][1] = this.loadImage("/bearhead2.png");
            this.characterFrames[1][2] = this.characterFrames[1][0];

            // Jill.
            this.characterFrames[2][0] = this.loadImage("/jillhead1.png");
            this.characterFrames[2][1] = this.loadImage("/jillhead2.png");
            this.characterFrames[2][2] = this.loadImage("/jillhead3.png");

            // Jane.
            this.characterFrames[3][0] = this.loadImage("/janehead1.png");
            this.characterFrames[3][1] = this.loadImage("/janehead2.png");
            this.characterFrames[3][2] = this.loadImage("/janehead3.png");

            // Second bear.
            this.characterFrames[4][0] = this.loadImage("/bearghead1.png");
            this.characterFrames[4][1] = this.loadImage("/bearghead2.png");
            this.characterFrames[4][2] = this.characterFrames[4][0];

            // Jim.
            this.characterFrames[5][0] = this.loadImage("/jimhead1.png");
            this.characterFrames[5][1] = this.loadImage("/jimhead2.png");
            this.characterFrames[5][2] = this.loadImage("/jimhead3.png");
            // The backdrop slot is left empty; restartLevel fills it per level from its own
            // resource.
            this.sceneryImages[8] = null;

            System.gc();

            // The pak is finished here; later loadImage calls hit a null stream and return null.
            try {
                this.pakStream.close();
                this.pakStream = null;
                this.readBuffer = null;
                System.gc();
            } catch (Exception e1) {
                System.out.println("failed to close stream!");
            }
        } catch (Exception e2) {
            this.itemFrames[0][0] = null;
        }
        return this.itemFrames[0][0];
    }

    /**
     * Puts a round back to its start: frees every sprite and creature slot, sets both leans and
     * the roll to 0, and restores the scores, the timer and the hit flag. restartLevel calls it
     * after choosing the backdrop.
     */
    final void resetRound() {
        byte i;

        // Reset sprites.
        i = 0;
        while (i < characterSlots) {
            this.characters[i].life = 0;
            i++;
        }
        i = 0;
        while (i < effectSlots) {
            this.effects[i].life = 0;
            i++;
        }
        // Clear the floating objects.
        i = 0;
        // Only the y column is cleared, because a y of 0 is what marks a creature slot free; the
        // other columns are set again when the slot respawns.
        while (i < 10) {
            this.floaters[i][1] = 0;
            i++;
        }
        i = 0;
        while (i < 2) {
            this.birds[i][1] = 0;
            i++;
        }
        i = 0;
        while (i < 2) {
            this.fishes[i][1] = 0;
            i++;
        }
        i = 0;
        while (i < 2) {
            this.pickups[i][1] = 0;
            i++;
        }
        i = 0;
        while (i < 2) {
            this.otters[i][1] = 0;
            i++;
        }
        // Setup game state.
        this.leftOffset = 0;
        this.rightOffset = 0;
        this.bobOffset = 0;
        this.leftEffect = this.effectSlots;
        this.rightEffect = this.effectSlots;
        this.shakeLevel = 0;
        this.leftAction = 100;
        this.rightAction = 100;
        // Both sides start at 200, so one 200-point penalty brings a score to 0.
        this.leftScore = 200;
        this.rightScore = 200;
        this.hitFlag = 0;
        // The HUD shows 600 units as one minute, so difficulty 1 gives 1200 (2:00) and each step
        // up adds a minute.
        this.app.timeLeft = 1200 + ((LogCanvas.difficulty - 1) * 600);
    }

    /**
     * Fills the per-character stats and the item scores and resets match progress: round wins,
     * total score and level. Calling it mid-game starts the match again from level 0.
     */
    public final void initTables() {
        // Three values per character for rows 0-5 in order. Column 0 sets hop height and duration,
        // column 1 slows roll drift (higher is slower), and column 2 is the score per ducking tick
        // on duel levels. Row 0 {5, 3, 4} hops at vy -6 for 12 ticks, drifts every 3 ticks and
        // gains 4 per duck.
        int[] characterStats = {5, 3, 4, 2, 6, 8, 7, 1, 3, 5, 2, 5, 3, 5, 6, 3, 5, 5};

        this.characterMoves[0][0] = characterStats[0];
        this.characterMoves[0][1] = characterStats[1];
        this.characterMoves[0][2] = characterStats[2];

        this.characterMoves[1][0] = characterStats[3];
        this.characterMoves[1][1] = characterStats[4];
        this.characterMoves[1][2] = characterStats[5];

        this.characterMoves[2][0] = characterStats[6];
        this.characterMoves[2][1] = characterStats[7];
        this.characterMoves[2][2] = characterStats[8];

        this.characterMoves[3][0] = characterStats[9];
        this.characterMoves[3][1] = characterStats[10];
        this.characterMoves[3][2] = characterStats[11];

        this.characterMoves[4][0] = characterStats[12];
        this.characterMoves[4][1] = characterStats[13];
        this.characterMoves[4][2] = characterStats[14];

        this.characterMoves[5][0] = characterStats[15];
        this.characterMoves[5][1] = characterStats[16];
        this.characterMoves[5][2] = characterStats[17];

        // object scores
        this.pickupValues[0] = 50;
        // Kind k is drawn from itemFrames row 9+k: kind 1 uses the beartrap image and costs 200,
        // and kind 9 uses the smile image and is worth 500.
        this.pickupValues[1] = -200;
        this.pickupValues[2] = -50;
        this.pickupValues[3] = 100;
        this.pickupValues[4] = -100;
        this.pickupValues[5] = 130;
        this.pickupValues[6] = 170;
        this.pickupValues[7] = 250;
        this.pickupValues[8] = -300;
        this.pickupValues[9] = 500;

        this.leftRoundWins = 0;
        this.rightRoundWins = 0;
        this.totalScore = 0;
        this.level = 0;
    }

    /**
     * Begins the current level: sets tick to 0, clears the latched input flags, loads the backdrop
     * for the level and resets the round. A failed backdrop load is ignored and the slot keeps its
     * previous image.
     */
    public final void restartLevel() {
        tick = 0;
        hopHit7 = false;
        hopHit5 = false;
        duckHit2 = false;
        forwardHit2 = false;
        backHit2 = false;
        hopHit2 = false;
        forwardHit1 = false;
        backHit1 = false;
        duckHit1 = false;
        hopHit1 = false;
        hopHit8 = false;
        hopHit6 = false;
        duckHit4 = false;
        forwardHit4 = false;
        backHit4 = false;
        hopHit4 = false;
        forwardHit3 = false;
        backHit3 = false;
        duckHit3 = false;
        hopHit3 = false;
        try {
            // Levels 0-3 use mountains1, 4-7 city1 and 8-11 desertrocks, each loaded through
            // Image.createImage from its own resource rather than the pak. A higher level matches
            // no branch and keeps the old image.
            if ((level / 2) < 2) {
                this.sceneryImages[8] = Image.createImage("/mountains1.png");
            } else if ((level / 2) < 4) {
                this.sceneryImages[8] = Image.createImage("/city1.png");
            } else if ((level / 2) < 6) {
                this.sceneryImages[8] = Image.createImage("/desertrocks.png");
            }
        } catch (Exception e) {
        }
        System.out.println("restarted creatures");
        this.resetRound();
    }

    /**
     * Plain pass-through to Graphics.drawImage. The anchors used in this class are MIDP bit sums:
     * 3 = HCENTER|VCENTER, 6 = LEFT|VCENTER, 10 = RIGHT|VCENTER, 17 = TOP|HCENTER, 33 =
     * BOTTOM|HCENTER, 36 = BOTTOM|LEFT.
     */
    public static void drawImage2(Graphics gfx, Image img, int x, int y, int anchor) {
        gfx.drawImage(img, x, y, anchor);
    }

    /**
     * Turns the key flags into this tick's leftAction. Later checks override earlier ones, so when
     * several flags are set the priority is back (6), then duck (4), then forward (2), then hop
     * (0).
     */
    protected final void updateInputFlags() {
        this.characters[0].animating = 0;
        // With no flag set, leftAction keeps its value, which is 100 after updateWorld's reset.
        if ((hopHit1) || (hopHit2) || (hopHit3) || (hopHit4) || (hopHit5) || (hopHit6) || (hopHit7) || (hopHit8)) {
            leftAction = 0;
        }
        if ((forwardHit1) || (forwardHit2) || (forwardHit3) || (forwardHit4)) {
            leftAction = 2;
        }
        if ((duckHit1) || (duckHit2) || (duckHit3) || (duckHit4)) {
            leftAction = 4;
            // Ducking plays its sound only on duel levels.
            if (level % 2 == 0) {
                this.app.sound.playSound(12);
            }
        }
        if ((backHit1) || (backHit2) || (backHit3) || (backHit4)) {
            leftAction = 6;
        }
        // Only hop flags 3, 4, 6 and 8 and the forward, back and duck flags 3 and 4 are cleared
        // each tick. Flags 1, 2, 5 and 7 stay set until restartLevel or outside code clears them,
        // so they repeat their action every tick.
        hopHit8 = false;
        hopHit6 = false;
        duckHit4 = false;
        forwardHit4 = false;
        backHit4 = false;
        hopHit4 = false;
        forwardHit3 = false;
        backHit3 = false;
        duckHit3 = false;
        hopHit3 = false;
    }

    /**
     * Chooses rightAction for this tick: a correction toward zero lean, then independent random
     * rolls that each override it. Later rolls win, so duck beats back, back beats forward and
     * forward beats hop.
     */
    final void pickAiAction() {

        // The opponent leans back toward the middle of the log.
        if (rightOffset > 0) {
            rightAction = 6;
        } else {
            if (rightOffset == 0) {
                if (randomPositive() % 2 == 0) {
                    rightAction = 6;
                }
            }
        }
        // At lean 0 both coin flips run and the second overrides the first, giving forward 1/2,
        // back 1/4 and no action (100) 1/4.
        if (rightOffset < 0) {
            rightAction = 2;
        } else {
            if (rightOffset == 0) {
                if (randomPositive() % 2 == 0) {
                    rightAction = 2;
                }
            }
        }
        // random overrides
        if (randomPositive() % (30 - level) == 0) {
            this.rightAction = 0;
        }
        // Forward and back each have a chance of 1 in (24 + 5*(difficulty-1) + level), for example
        // 1/29 at difficulty 2, level 0.
        if (randomPositive() % (24 + ((LogCanvas.difficulty - 1) * 5) + level) == 0) {
            this.rightAction = 2;
        }
        if (randomPositive() % (24 + ((LogCanvas.difficulty - 1) * 5) + level) == 0) {
            this.rightAction = 6;
        }
        // The modulus is 8, 5 or 2 for difficulty 1, 2 or 3. The opponent then ducks (action 4)
        // about once every 8, 5 or 2 ticks.
        if (randomPositive() % (8 - ((LogCanvas.difficulty - 1) * 3)) == 0) {
            this.rightAction = 4;
        }
    }

    /**
     * Claims the lowest sprite with life 0, resets it, then stores the kind, position, velocity,
     * lifetime and frame timing, with gravity fixed at 1. Returns the slot, or effectSlots when
     * all 40 are busy, which callers treat as no carrier. Velocity, life and frame values are cast
     * to byte and must fit -128..127.
     */
    private int spawnEffect(int kind, int x, int y, int vx, int vy, int weight, int life, int scale, int size, int frameCount, int frameDelay) {
        int foundSlot = 0;
        // find a free slot and reset it
        while (foundSlot < this.effectSlots) {
            if (this.effects[foundSlot].life != 0) {
                foundSlot++;
                continue;
            }
            // Resets the claimed slot; the block after the loop then sets velocity, gravity, life
            // and frame timing from the arguments.
            this.effects[foundSlot].life = 20;
            this.effects[foundSlot].x = x;
            this.effects[foundSlot].y = y;
            this.effects[foundSlot].frame = 0;
            this.effects[foundSlot].vx = 0;
            this.effects[foundSlot].vy = 0;
            this.effects[foundSlot].kind = (byte) kind;
            this.effects[foundSlot].animating = 1;
            this.effects[foundSlot].gravity = 0;
            this.effects[foundSlot].frameCount = 0;
            this.effects[foundSlot].frameDelay = 1;
            break;
        }
        if (foundSlot < this.effectSlots) {
            this.effects[foundSlot].vx = (byte) vx;
            this.effects[foundSlot].vy = (byte) vy;
            this.effects[foundSlot].gravity = 1;
            this.effects[foundSlot].life = (byte) life;
            this.effects[foundSlot].frameCount = (byte) frameCount;
            this.effects[foundSlot].frameDelay = (byte) frameDelay;
        }
        return foundSlot;
    }

    /**
     * Applies one tick of game state. It rolls the log from the two leans, applies the actions to
     * lean, bob and score, and spawns, moves and collides rocks, birds, fish, otters and items. It
     * then clamps leans, ends hops and falls, checks the clock and clears both actions. It draws
     * nothing.
     */
    final void updateWorld() {
        // The roll follows the sum of both leans: leaning the same way speeds it up, and opposite
        // leans of equal size leave it unchanged.
        if (this.leftOffset + this.rightOffset > 0) {
            if (this.shakeLevel < 10) {
                this.shakeLevel++;
            }
        }
        if (this.leftOffset + this.rightOffset < 0) {
            if (this.shakeLevel > -10) {
                this.shakeLevel--;
            }
        }
        // On odd levels hop and duck move the log instead: hop lowers bobOffset toward -16,
        // raising the log, and duck raises it toward 16.
        if (this.level % 2 == 1) {
            if (this.leftAction == 0 && bobOffset > -16) {
                this.bobOffset -= 2;
            }
            if (this.leftAction == 4 && bobOffset < 16) {
                this.bobOffset += 2;
            }
        } else {
            // On duel levels each ducking tick adds the character's column-2 stat, for example 8
            // for row 1.
            if (this.leftAction == 4) {
                this.leftScore += characterMoves[this.leftCharacter][2];
            }
            if (this.rightAction == 4) {
                this.rightScore += characterMoves[this.rightCharacter][2];
            }
        }
        // Steps are 2 and the limit tests are strict, so an odd lean left by roll drift can reach
        // 19 here; the clamps further down bring it back to 18.
        if (this.leftAction == 2 && this.leftOffset < 18) {
            this.leftOffset += 2;
        }
        if (this.rightAction == 2 && rightOffset < 18) {
            this.rightOffset += 2;
        }
        if (this.leftAction == 6 && leftOffset > -18) {
            this.leftOffset -= 2;
        }
        if (this.rightAction == 6 && rightOffset > -18) {
            this.rightOffset -= 2;
        }
        // Rocks exist only on odd levels; on duel levels the roll pushes both characters instead.
        if (this.level % 2 != 0) {
            loopIndex = 0;
            while (loopIndex < 10) {
                if (this.floaters[loopIndex][1] == 0) {
                    // A free slot spawns when the roll lands on 7, a chance of 1 in (300 -
                    // 20*level - 20*(difficulty-1)): 1/280 at level 1 on difficulty 1, and 1/40 at
                    // level 11 on difficulty 3.
                    if (randomPositive() % (300 - (level * 20) - ((LogCanvas.difficulty - 1) * 20)) == 7) {
                        this.floaters[loopIndex][0] = this.screenWidth + 20;
                        this.floaters[loopIndex][1] = (screenHeight / 2) + 10 + (randomPositive() % 50);
                    }
                }
                if (this.floaters[loopIndex][1] != 0) {
                    // Hit box: within 20 pixels of the character's x (centre plus twice
                    // leftOffset, matching drawScene) and within 5 of the log line at centre + 32
                    // + bobOffset.
                    if (this.floaters[loopIndex][0] > (this.screenWidth / 2) + (this.leftOffset << 1) - 20) {
                        if (this.floaters[loopIndex][0] < (this.screenWidth / 2) + (this.leftOffset << 1) + 20) {
                            if (this.floaters[loopIndex][1] > (screenHeight / 2) + 32 + this.bobOffset - 5) {
                                if (this.floaters[loopIndex][1] < (screenHeight / 2) + 32 + this.bobOffset + 5) {
                                    this.hitFlag = 1;
                                }
                            }
                        }
                    }
                    // Rocks enter 20 past the right edge, drift left 2 per tick and free their
                    // slot once past -20.
                    this.floaters[loopIndex][0] -= 2;
                    if (this.floaters[loopIndex][0] < -20) {
                        this.floaters[loopIndex][1] = 0;
                    }
                }
                loopIndex++;
            }
        } else {
            // Every (2 + stat1/2) ticks each lean gains a third of the roll, so a roll of 10 adds
            // 3. A stat of 3 applies this every 3 ticks, and a stat of 6 every 5.
            if (tick % (2 + (characterMoves[leftCharacter][1] / 2)) == 0) {
                leftOffset = (byte) (leftOffset + (shakeLevel / 3));
            }
            if (tick % (2 + (characterMoves[rightCharacter][1] / 2)) == 0) {
                rightOffset = (byte) (rightOffset + (shakeLevel / 3));
            }
        }
        loopIndex = 0;
        while (loopIndex < 2) {
            // Birds spawn from level 2 on, both on duel levels and on odd levels above 4, which
            // are 5, 7, 9 and 11.
            if (level > 1) {
                if (level % 2 == 0 || level > 4) {
                    if (birds[loopIndex][1] == 0) {
                        if (randomPositive() % (200 - (level * 10) - ((LogCanvas.difficulty - 1) * 20)) == 7) {
                            birds[loopIndex][0] = 0 - 20;

                            // The second flip overrides the first, so the low height (+15) comes
                            // up half the time and -30 and -40 a quarter each.
                            birds[loopIndex][1] = (screenHeight / 2) - 40;
                            if (randomPositive() % 2 == 0) {
                                birds[loopIndex][1] = (screenHeight / 2) - 30;
                            }
                            if (randomPositive() % 2 == 0) {
                                birds[loopIndex][1] = (screenHeight / 2) + 15;
                            }

                        }
                    }
                }
            }
            if (birds[loopIndex][1] != 0) {
                // On odd levels a bird strikes only within 5 of the log line. For a low bird at
                // +15 that needs a bobOffset of -14 or -16, a raised log.
                if (level % 2 == 1) {
                    if (birds[loopIndex][0] > (screenWidth / 2) + (leftOffset << 1) - 20) {
                        if (birds[loopIndex][0] < (screenWidth / 2) + (leftOffset << 1) + 20) {
                            if (birds[loopIndex][1] > (screenHeight / 2) + 32 + bobOffset - 5) {
                                if (birds[loopIndex][1] < (screenHeight / 2) + 32 + bobOffset + 5) {
                                    leftScore -= 200;
                                    spawnEffect(8, birds[loopIndex][0], birds[loopIndex][1], -4 + randomPositive() % 9, 0 - 4 - randomPositive() % 4, 1, 28, 1, 16, 1, 1);
                                    birds[loopIndex][1] = 0;
                                    this.app.sound.playSound(7);
                                }
                            }
                        }
                    }
                } else {
                    // Left window is x in (centre-24, centre-16). A bird stepping 4 per tick
                    // always lands in this 7-pixel range at least once.
                    if (birds[loopIndex][0] > (screenWidth / 2) - 24) {
                        if (birds[loopIndex][0] < (screenWidth / 2) - 16) {
                            // Each height demands a response from the left side: stay airborne for
                            // the low bird, stay grounded for the highest and duck for the middle
                            // one. A wrong response gives the opponent 200 and knocks the bird
                            // away.
                            if (birds[loopIndex][1] == (screenHeight / 2) + 15 && leftEffect == effectSlots) {
                                rightScore += 200;
                                spawnEffect(8, birds[loopIndex][0], birds[loopIndex][1], -4 + randomPositive() % 9, 0 - 4 - randomPositive() % 4, 1, 28, 1, 16, 1, 1);
                                birds[loopIndex][1] = 0;
                                app.sound.playSound(7);
                            } else {
                                if (birds[loopIndex][1] == (screenHeight / 2) - 40 && leftEffect != effectSlots) {
                                    rightScore += 200;
                                    spawnEffect(8, birds[loopIndex][0], birds[loopIndex][1], -4 + randomPositive() % 9, 0 - 4 - randomPositive() % 4, 1, 28, 1, 16, 1, 1);
                                    birds[loopIndex][1] = 0;
                                    this.app.sound.playSound(7);
                                } else if (birds[loopIndex][1] == (screenHeight / 2) - 30 && leftAction != 4) {
                                    rightScore += 200;
                                    spawnEffect(8, birds[loopIndex][0], birds[loopIndex][1], -4 + randomPositive() % 9, 0 - 4 - randomPositive() % 4, 1, 28, 1, 16, 1, 1);
                                    birds[loopIndex][1] = 0;
                                    this.app.sound.playSound(7);
                                }
                            }
                        }
                    }
                    // The same three tests run in the right side's window (centre+16, centre+24),
                    // and there the left side scores.
                    if (birds[loopIndex][0] > (screenWidth / 2) + 16) {
                        if (birds[loopIndex][0] < (screenWidth / 2) + 24) {
                            if (birds[loopIndex][1] == (screenHeight / 2) + 15 && this.rightEffect == this.effectSlots) {
                                leftScore += 200;
                                spawnEffect(8, birds[loopIndex][0], birds[loopIndex][1], -4 + randomPositive() % 9, 0 - 4 - randomPositive() % 4, 1, 28, 1, 16, 1, 1);
                                birds[loopIndex][1] = 0;
                                this.app.sound.playSound(7);
                            } else {
                                if (birds[loopIndex][1] == (screenHeight / 2) - 40 && this.rightEffect != this.effectSlots) {
                                    leftScore += 200;
                                    spawnEffect(8, birds[loopIndex][0], birds[loopIndex][1], -4 + randomPositive() % 9, 0 - 4 - randomPositive() % 4, 1, 28, 1, 16, 1, 1);
                                    birds[loopIndex][1] = 0;
                                    this.app.sound.playSound(7);
                                } else if (birds[loopIndex][1] == (screenHeight / 2) - 30 && this.rightAction != 4) {
                                    leftScore += 200;
                                    spawnEffect(8, birds[loopIndex][0], birds[loopIndex][1], -4 + randomPositive() % 9, 0 - 4 - randomPositive() % 4, 1, 28, 1, 16, 1, 1);
                                    birds[loopIndex][1] = 0;
                                    this.app.sound.playSound(7);
                                }
                            }
                        }
                    }
                }
                // Birds fly right 4 per tick from -20 and free their slot past the right edge; the
                // counter drives the two-frame flap.
                birds[loopIndex][2]++;
                birds[loopIndex][0] += 4;
                if (birds[loopIndex][0] > screenWidth) {
                    birds[loopIndex][1] = 0;
                }
            }
            loopIndex++;
        }

        loopIndex = 0;
        while (loopIndex < 2) {
            // Fish appear on odd levels and on every level above 5.
            if (level % 2 == 1 || level > 5) {
                // A chance of 1 in (50 - 3*level) per free slot per tick: 1/47 at level 1 and 1/17
                // at level 11.
                if (fishes[loopIndex][1] == 0 && randomPositive() % (50 - (level * 3)) == 7) {
                    // x runs from 30 to screenWidth-31, keeping fish at least 30 pixels from each
                    // edge.
                    fishes[loopIndex][0] = 30 + (randomPositive() % (screenWidth - 60));
                    fishes[loopIndex][1] = (screenHeight / 2) + 15 + (randomPositive() % 35);
                    fishes[loopIndex][2] = 0;
                }
            }
            if (fishes[loopIndex][1] != 0) {
                // Catching uses a wider box than rocks: from 20 left to 30 right of the character,
                // and within 10 of the log line.
                if (fishes[loopIndex][0] > (screenWidth / 2) + (leftOffset << 1) - 20) {
                    if (fishes[loopIndex][0] < (screenWidth / 2) + (leftOffset << 1) + 30) {
                        if (fishes[loopIndex][1] > (screenHeight / 2) + 32 + bobOffset - 10) {
                            if (fishes[loopIndex][1] < (screenHeight / 2) + 32 + bobOffset + 10) {
                                leftScore += 100;
                                // The caught fish becomes a kind-7 effect thrown up at 7 to 14
                                // pixels per tick, with sideways speed -4 to 4.
                                spawnEffect(7, fishes[loopIndex][0], fishes[loopIndex][1], -4 + (randomPositive() % 9), 0 - 7 - (randomPositive() % 8), 1, 28, 1, 16, 1, 1);
                                fishes[loopIndex][1] = 0;
                                app.sound.playSound(5);
                            }
                        }
                    }
                }
                // Ages 0-45 give frame age/10, which is 0-4, matching the five fish frames.
                this.fishes[loopIndex][2]++;
                if (this.fishes[loopIndex][2] > 45) {
                    this.fishes[loopIndex][1] = 0;
                }
            }
            loopIndex++;
        }
        loopIndex = 0;
        while (loopIndex < 2) {
            // Otters appear only on odd levels above 5, which are 7, 9 and 11.
            if (level % 2 == 1) {
                if (level > 5) {
                    if (otters[loopIndex][1] == 0 && randomPositive() % (50 - (level * 3)) == 7) {
                        otters[loopIndex][0] = 30 + (randomPositive() % (screenWidth - 60));
                        otters[loopIndex][1] = (screenHeight / 2) + 15 + (randomPositive() % 35);
                        otters[loopIndex][2] = 0;
                    }
                }
            }
            if (otters[loopIndex][1] != 0) {
                if (otters[loopIndex][0] > (screenWidth / 2) + (leftOffset << 1) - 20) {
                    if (otters[loopIndex][0] < (screenWidth / 2) + (leftOffset << 1) + 20) {
                        if (otters[loopIndex][1] > (screenHeight / 2) + 32 + bobOffset - 5) {
                            if (otters[loopIndex][1] < (screenHeight / 2) + 32 + bobOffset + 5) {
                                // An otter hits only at ages 26-34, the middle of its 60-tick
                                // life; at other ages it passes without effect.
                                if (otters[loopIndex][2] > 25) {
                                    if (otters[loopIndex][2] < 35) {
                                        hitFlag = 1;
                                    }
                                }
                            }
                        }
                    }
                }
                otters[loopIndex][2]++;
                // Age tops out at 60, so age/10 in drawScene stays within frames 0-6.
                if (otters[loopIndex][2] > 60) {
                    otters[loopIndex][1] = 0;
                }
            }
            loopIndex++;
        }
        loopIndex = 0;
        while (loopIndex < 2) {
            if (level % 2 == 0) {

                // Duel-level items hang above the log at a fixed x: slot 0 at centre-23 over the
                // left character, slot 1 at centre+21 over the right.
                if (pickups[loopIndex][1] == 0 && randomPositive() % (100 - (level * 5)) == 7) {
                    pickups[loopIndex][0] = (screenWidth / 2) + (-23 + (loopIndex * 44));
                    pickups[loopIndex][1] = (screenHeight / 2) - 35;
                    // Kind 0-9 picks both the image and the score.
                    pickups[loopIndex][2] = randomPositive() % 10;
                    pickups[loopIndex][3] = 0;
                }

            } else {
                if (pickups[loopIndex][1] == 0) {
                    if (randomPositive() % (100 - (level * 5)) == 7) {
                        pickups[loopIndex][0] = (screenWidth / 2) + (-23 + (loopIndex * 44));
                        pickups[loopIndex][1] = (screenHeight / 2) + 15 + (randomPositive() % 35);
                        pickups[loopIndex][2] = randomPositive() % 10;
                        pickups[loopIndex][3] = 0;
                    }
                }
            }

            if (pickups[loopIndex][1] != 0) {
                // On duel levels an item stays collectable for its whole 60-tick life; the side's
                // character only needs to be airborne at some tick, at any height.
                if (level % 2 == 0) {
                    // a character in the air collects the pickup on its side
                    if (loopIndex == 0) {
                        if (leftEffect != effectSlots) {
                            this.leftScore += pickupValues[pickups[loopIndex][2]];
                            pickups[loopIndex][1] = 0;
                            app.sound.playSound(14);
                        }
                    }
                    if (loopIndex == 1) {
                        if (this.rightEffect != this.effectSlots) {
                            this.rightScore += pickupValues[pickups[loopIndex][2]];
                            pickups[loopIndex][1] = 0;
                            this.app.sound.playSound(14);
                        }
                    }
                } else if (pickups[loopIndex][0] > (screenWidth / 2) + (leftOffset << 1) - 20) {
                    if (pickups[loopIndex][0] < (screenWidth / 2) + (leftOffset << 1) + 20) {
                        if (pickups[loopIndex][1] > (screenHeight / 2) + 32 + bobOffset - 5) {
                            if (pickups[loopIndex][1] < (screenHeight / 2) + 32 + bobOffset + 5) {
                                leftScore += pickupValues[pickups[loopIndex][2]];
                                pickups[loopIndex][1] = 0;
                                this.app.sound.playSound(14);
                            }
                        }
                    }
                }
                pickups[loopIndex][3]++;
                if (pickups[loopIndex][3] > 60) {
                    pickups[loopIndex][1] = 0;
                }
            }
            loopIndex++;
        }
        // Final clamp to -18..18. It keeps drawCharacter's body-frame divisor, 10 - |offset/2|, at
        // 1 or more.
        if (this.leftOffset > 18) {
            this.leftOffset = 18;
        }
        if (this.rightOffset > 18) {
            this.rightOffset = 18;
        }
        if (this.leftOffset < -18) {
            this.leftOffset = -18;
        }
        if (this.rightOffset < -18) {
            this.rightOffset = -18;
        }
        // shakeLevel stays within -10..10, so logScroll grows by the roll every tick.
        if (this.shakeLevel != 0) {
            if (this.shakeLevel > 0) {
                if (this.shakeLevel < 100) {
                    this.logScroll += this.shakeLevel;
                }
            } else if (this.shakeLevel < 0) {
                if (this.shakeLevel > -100) {
                    this.logScroll += this.shakeLevel;
                }
            }
        }
        // A carrier is settled when its life reaches 1. If it rests at y 140, where drawCharacter
        // pins sinking carriers, the left side loses the round; otherwise the character is simply
        // released.
        if (this.leftEffect != this.effectSlots) {
            if (effects[this.leftEffect].life == 1) {
                if (this.effects[this.leftEffect].y == 140) {
                    System.out.println("score " + this.leftRoundWins + " " + this.rightRoundWins);
                    this.loseRound();
                }
                this.leftEffect = this.effectSlots;
            }
        }
        // The same sinking test for the right side's carrier hands the round to the left side.
        if (this.rightEffect != this.effectSlots) {
            if (this.effects[this.rightEffect].life == 1) {
                if (effects[rightEffect].y == 140) {
                    winRound();
                }
                rightEffect = effectSlots;
            }
        }
        // level time test to determine win or loss
        if (level % 2 == 0) {
            // out of time on level
            if (this.app.timeLeft <= 0) {
                // At time out on a duel level the higher score wins, and a tie goes to the left
                // side.
                if (this.leftScore < this.rightScore) {
                    this.loseRound();
                } else {
                    winRound();
                }
            }
        } else {
            // On odd levels outlasting the clock sets the win count to 1, so winRound completes
            // the level at once.
            if (this.app.timeLeft <= 0) {
                leftRoundWins = 1;
                winRound();
            }
        }
        // drawScene launches hops and falls from these codes, so it must run after the actions are
        // set and before this reset.
        this.leftAction = 100;
        this.rightAction = 100;
    }

    /**
     * Credits a round to the left side and banks its live score. A second round win advances the
     * level, picks the next opponent and switches the canvas to state 5; otherwise it switches to
     * state 3. Past level 11 state 2 follows.
     */
    private void winRound() {
        System.out.println("win game, level =" + level);
        this.totalScore += this.leftScore;
        this.leftRoundWins++;
        if (leftRoundWins == 2) {
            LogCanvas.switchState(5);
            System.out.println("score " + this.leftRoundWins + " " + this.rightRoundWins);
            this.leftRoundWins = 0;
            this.rightRoundWins = 0;
            // Levels come in pairs: each opponent is met on a duel level and then on the following
            // odd level.
            this.level++;
            // pick the next opponent
            switch (this.level) {
                case 0:
                case 1:
                    rightCharacter = 2;
                    break;
                case 2:
                case 3:
                    rightCharacter = 5;
                    break;
                case 4:
                case 5:
                    rightCharacter = 3;
                    break;
                case 6:
                case 7:
                    rightCharacter = 4;
                    break;
                case 8:
                case 9:
                    rightCharacter = 0;
                    break;
                case 10:
                case 11:
                    System.out.println("final round!");
                    rightCharacter = 1;
                    break;
                // Level 12 and beyond: no opponent is left and the match ends.
                default:
                    System.out.println("won game");
                    LogCanvas.switchState(2);
                    break;
            }
            System.out.println("score " + this.leftRoundWins + " " + this.rightRoundWins);
            this.leftRoundWins = 0;
            this.rightRoundWins = 0;
        } else {
            LogCanvas.switchState(3);
        }
    }

    /**
     * On odd levels a loss still completes the level through winRound. On duel levels the right
     * side's second round win switches the canvas to state 2, and any earlier loss to state 3.
     */
    private void loseRound() {
        if (this.level % 2 == 1) {
            this.leftRoundWins = 1;
            this.winRound();
        } else {
            if (++this.rightRoundWins == 2) {
                LogCanvas.switchState(2);
            } else {
                LogCanvas.switchState(3);
            }
        }
    }

    /**
     * Advances every live effect one tick: counts down life, steps the frame, adds gravity to vy,
     * then moves by the velocity. A sprite reaching life 0 becomes free for spawnEffect.
     */
    final void updateEffects() {
        Sprite sprite;
        byte i = 0;
        while (i < effectSlots) {
            if (effects[i].life != 0) {
                effects[i].life--;
                sprite = effects[i];
                if (sprite.animating != 0) {
                    sprite.frame++;
                    // frame counts ticks and wraps at frameCount*frameDelay, and drawEffects
                    // divides it by frameDelay. With frameCount 4 and frameDelay 2 each of four
                    // images shows for 2 ticks; a frameCount of 0 keeps frame at 0.
                    if (sprite.frame >= sprite.frameCount * sprite.frameDelay) {
                        sprite.frame = 0;
                    }
                }
                // Gravity is added before moving, so a launch vy of -5 moves the sprite -4 on its
                // first tick.
                sprite.vy += sprite.gravity;
                sprite.x += sprite.vx;
                sprite.y += sprite.vy;
                if (effects[i].frame >= effects[i].frameCount * effects[i].frameDelay) {
                    effects[i].frame = 0;
                }
            }
            i++;
        }
    }

    /**
     * Draws live effects centred on their position using itemFrames[kind][frame/frameDelay]. Kinds
     * 0 and 1 are not drawn, so kind-0 character carriers stay invisible and drawCharacter draws
     * the character at their position instead.
     */
    final void drawEffects(Graphics gfx) {
        int x;
        int y;
        byte i = 0;
        while (i < effectSlots) {
            if (this.effects[i].life > 0) {
                x = this.effects[i].x;
                y = this.effects[i].y;
                if (this.effects[i].life > 0 && this.effects[i].kind > 1) {
                    drawImage2(gfx, this.itemFrames[this.effects[i].kind][this.effects[i].frame / this.effects[i].frameDelay],
                            x, y, 3);
                }
            }
            i++;
        }
    }

    /**
     * Draws a character at (x, y) with no lean, no extra bob and no carrier; a value outside 0-5
     * draws nothing. Leg animation still follows the current shakeLevel and tick.
     */
    final void drawCharacterAtRest(Graphics gfx, int x, int y, byte character) {
        switch (character) {
            case 0:
                drawCharacter(gfx, 0, x, y, 0, 0, this.effectSlots, 0);
                break;
            case 1:
                drawCharacter(gfx, 1, x, y, 0, 0, this.effectSlots, 0);
                break;
            case 2:
                drawCharacter(gfx, 2, x, y, 0, 0, this.effectSlots, 0);
                break;
            case 3:
                drawCharacter(gfx, 3, x, y, 0, 0, this.effectSlots, 0);
                break;
            case 4:
                drawCharacter(gfx, 4, x, y, 0, 0, this.effectSlots, 0);
                break;
            case 5:
                drawCharacter(gfx, 5, x, y, 0, 0, this.effectSlots, 0);
        }
    }

    /**
     * Draws one character as legs, body and head, each placed by per-character tables. A live
     * carrier replaces x and y. Lean shifts the upper parts further: legs by offset/4, body by
     * that plus offset/5 (except rows 1 and 4), head plus offset/8, so a lean of 18 moves them 4,
     * 7 and 9 pixels.
     */
    private void drawCharacter(Graphics gfx, int character, int x, int y, int bob, int offset, int effectSlot, int animating) {

        int centerX = 0;

        // per-character offsets, indexed [character][frame]
        int[][] headXPositions = { {-2, 1, 0}, {-2, -2, -2}, {-2, -2, 4}, {-2, 2, -1}, {-3, -2, -3}, {-2, 1, 1} };
        int[][] headYPositions = { {0, 1, 0}, {-11, -10, -11}, {0, 1, 0}, {0, 1, 0}, {-9, -8, -9}, {0, 1, 0} };
        int[][] bodyXPositions = { {1, -2, -3}, {3, 2, 3}, {1, -2, -1}, {1, -2, -1}, {3, 2, 3}, {1, -2, -3} };
        int[][] bodyYPositions = { {0, 2, 2}, {5, 5, 5}, {4, 0, -1}, {4, 0, -1}, {5, 5, 5}, {0, 2, 2} };
        int[][] legXPositions = { {0, 0, 0, 0}, {0, 3, 0, 3}, {0, 0, 0, 0}, {0, 0, 0, 0}, {0, 3, 0, 3}, {0, 0, 0, 0} };

        // per character: jack, bear, jill, jane, second bear, jim
        int[] headBaseY = { -9, -12, -12, -12, -12, -9 };
        int[] baseY = { 8, 15, 8, 8, 15, 8 };

        boolean airborne = false;
        int dropY = 0;

        // a character attached to a live effect follows that effect
        if (effectSlot != effectSlots) {
            if (effects[effectSlot].life > 0) {
                x = effects[effectSlot].x;
                y = effects[effectSlot].y;
                airborne = true;
                // A sinking carrier is pinned at y 140, the exact value updateWorld tests when the
                // carrier expires.
                if (y > 140) {
                    y = 140;
                    effects[effectSlot].y = 140;
                } else {
                    // Between 110 and 140, every draw adds a splash near the character with
                    // sideways speed -4 to 4 and upward speed 3 to 11.
                    if (y > 110) {
                        loopIndex = 0;
                        while (loopIndex < 10) {
                            loopIndex++;
                        }
                        // splash while sinking
                        spawnEffect(3, x + (randomPositive() % 5), y + (randomPositive() % 5), (-4) + (randomPositive() % 9), (-3) - (randomPositive() % 9), 1, 12 + (randomPositive() % 4), 1, 16, 0, 30);
                    }
                }
            }
        }

            centerX += (offset / 4);

        // Airborne characters use leg frame 6. Grounded ones stand on frame 3 while the log is
        // still and walk through frames 3-6 while it rolls: every tick when moving forward or
        // back, every second tick otherwise.
        if (airborne) {
            drawImage2(gfx, characterFrames[character][6],  x + centerX + legXPositions[character][3],  y - characters[2].bobFrame - bob + baseY[character], 17);
        } else {
            if (shakeLevel == 0) {
                drawImage2(gfx, characterFrames[character][3], x + centerX + legXPositions[character][0], y - characters[2].bobFrame - bob + baseY[character], 17);
            } else {
                if (animating == 2 || animating == 6) {
                    drawImage2(gfx, characterFrames[character][3 + (tick % 4)], x + centerX + legXPositions[character][tick % 4], y - characters[2].bobFrame - bob + baseY[character], 17);
                } else {
                    drawImage2(gfx, characterFrames[character][3 + ((tick / 2) % 4)], x + centerX + legXPositions[character][(tick / 2) % 4], y - characters[2].bobFrame - bob + baseY[character], 17);
                }
            }
        }

        if (character != 4) {
            if (character != 1) {
                centerX += (offset / 5);
            }
        }
        // Ducking drops the body 4 pixels and the head 8 on top of the 1-pixel base drop, and
        // moves the head 1 pixel right.
        if (animating == 4) {
            dropY += 4;
        }
        dropY++;
        // Body frames cycle faster the more the character leans: a lean of 0 changes frame every
        // 10 ticks, a lean of 18 every tick.
        int bodyFrame = (tick / Math.abs(10 - Math.abs(offset / 2))) % 3;
        // Legs follow the full bob wave, while body and head take half of it.
        drawImage2(gfx, characterFrames[character][bodyFrame + 7],  x + centerX + bodyXPositions[character][bodyFrame],  y + dropY - characters[2].bobFrame / 2 - bob + baseY[character] + bodyYPositions[character][bodyFrame],  0x21);
        if (character != 4) {
            if (character != 1) {
                centerX += (offset / 8);
            }
        }
        if (animating == 4) {
            dropY += 4;
            centerX += 1;
        }
        // Forward uses head frame 1 and back uses frame 2; any other action uses frame 0, each
        // with its own body offsets.
        if (animating == 2) {
            drawImage2(gfx, characterFrames[character][1],  x + centerX + bodyXPositions[character][1] + headXPositions[character][1],  y + dropY - characters[2].bobFrame / 2 - bob + baseY[character] + headBaseY[character] + headYPositions[character][1],  0x21);
        } else {
            if (animating == 6) {
                drawImage2(gfx, characterFrames[character][2],  x + centerX + bodyXPositions[character][2] + headXPositions[character][2],  y + dropY - characters[2].bobFrame / 2 - bob + baseY[character] + headBaseY[character] + headYPositions[character][2],  0x21);
            } else {
                drawImage2(gfx, characterFrames[character][0],  x + centerX + bodyXPositions[character][0] + headXPositions[character][0],  y + dropY - characters[2].bobFrame / 2 - bob + baseY[character] + headBaseY[character] + headYPositions[character][0],  0x21);
            }
        }
    }

    /**
     * Draws the whole frame back to front: backdrop, horizon, reflection, clouds, creatures behind
     * the log line, the log and its water bands, the characters, the water overlay, creatures in
     * front, then foreground reeds. It also launches hop and fall carriers from the action codes
     * and spawns splashes from the roll, so it changes state as well as drawing.
     */
    final void drawScene(Graphics gfx) {
        int reedIndex;
        int reedX;
        int logWidth;
        int centerX = screenWidth / 2;
        int centerY = screenHeight / 2;
        int logY = 32;
        // Full log length is left end plus two middle pieces plus right end. Duel levels use it
        // whole; odd levels draw one middle piece and trim a further 22.
        int length = characterFrames[9][0].getWidth() + characterFrames[9][4].getWidth() + characterFrames[9][4].getWidth() + characterFrames[9][7].getWidth();
        if (this.level % 2 == 1) {
            // On odd levels the log follows bobOffset vertically and the single character's lean
            // horizontally.
            logY = 32 + this.bobOffset;
            centerX += this.leftOffset << 1;
            logWidth = -22 + characterFrames[9][0].getWidth() + characterFrames[9][4].getWidth() + characterFrames[9][7].getWidth();
        } else {
            logWidth = length;
        }
        // Shared bob wave from tick/2 folded at 4: ticks 0-15 give
        // 0,0,1,1,2,2,3,3,3,3,2,2,1,1,0,0.
        characters[2].bobFrame = (tick / 2) % 8;
        if (this.characters[2].bobFrame > 3) {
            this.characters[2].bobFrame = 7 - this.characters[2].bobFrame;

        }

        // background
        drawImage2(gfx, sceneryImages[8], sceneryImages[2].getWidth() - (tick / 12) % this.screenWidth, centerY - 10, 6);
        drawImage2(gfx, sceneryImages[8], -(tick / 12) % this.screenWidth, centerY - 10, 6);

        // horizon
        drawImage2(gfx, sceneryImages[2], sceneryImages[2].getWidth() - (tick / 6) % this.screenWidth, centerY, 6);
        drawImage2(gfx, sceneryImages[2], -(tick / 6) % this.screenWidth, centerY, 6);

        // reflection
        drawImage2(gfx, sceneryImages[9], sceneryImages[9].getWidth() - (tick / 6) % this.screenWidth, centerY + 12, 6);
        drawImage2(gfx, sceneryImages[9], -(tick / 6) % this.screenWidth, centerY + 12, 6);

        // two clouds image
        drawImage2(gfx, characterFrames[10][0], this.screenWidth + (characterFrames[10][0].getWidth() << 1) - ((tick + (this.screenWidth / 2)) % (this.screenWidth + (characterFrames[10][0].getWidth() << 1))), centerY - ((2 * centerY) / 3), 10);
        drawImage2(gfx, characterFrames[10][0], this.screenWidth + (characterFrames[10][0].getWidth() << 1) - ((3 * tick) / 2 % (this.screenWidth + (characterFrames[10][0].getWidth() << 1))), centerY - (centerY / 2), 10);

        // the rocks
        if (this.level % 2 == 1) {
            loopIndex = 0;
            while (loopIndex < 10) {
                if (this.floaters[loopIndex][1] != 0) {
                    // Depth split: creatures above the log line (centre - bob + logY) are drawn
                    // now, behind the log and characters; the rest are drawn after the water
                    // overlay.
                    if (this.floaters[loopIndex][1] < centerY - this.characters[2].bobFrame + logY) {
                        if (loopIndex % 2 == 0) {
                            drawImage2(gfx, sceneryImages[6], this.floaters[loopIndex][0], this.floaters[loopIndex][1], 3);
                        } else {
                            drawImage2(gfx, sceneryImages[7], this.floaters[loopIndex][0], this.floaters[loopIndex][1], 3);
                        }
                    }
                }
                loopIndex++;
            }
        }

        // the otters
        loopIndex = 0;
        while (loopIndex < 2) {
            if (otters[loopIndex][1] != 0) {
                if (this.otters[loopIndex][1] < centerY - this.characters[2].bobFrame + logY) {
                    drawImage2(gfx, this.characterFrames[11][(this.otters[loopIndex][2] / 10)], this.otters[loopIndex][0], this.otters[loopIndex][1], 3);
                }
            }
            loopIndex++;
        }

        // the fish
        loopIndex = 0;
        while (loopIndex < 2) {
            if (this.fishes[loopIndex][1] != 0) {
                if (this.fishes[loopIndex][1] < (centerY) - this.characters[2].bobFrame + logY) {
                    // Fish frames 0 and 4 are drawn 5 pixels lower than frames 1-3.
                    if ((this.fishes[loopIndex][2] / 10) != 0 && (this.fishes[loopIndex][2] / 10) != 4) {
                        drawImage2(gfx, this.characterFrames[7][(this.fishes[loopIndex][2] / 10)], this.fishes[loopIndex][0], this.fishes[loopIndex][1], 3);
                    } else {
                        drawImage2(gfx, this.characterFrames[7][(this.fishes[loopIndex][2] / 10)], this.fishes[loopIndex][0], this.fishes[loopIndex][1] + 5, 3);
                    }
                }
            }
            loopIndex++;
        }

        // the birds
        loopIndex = 0;
        while (loopIndex < 2) {
            // Low birds (+15) are skipped here and drawn after the characters, so they pass in
            // front; birds at the other heights pass behind.
            if (this.birds[loopIndex][1] != (this.screenHeight / 2) + 15) {
                if (this.birds[loopIndex][1] != 0) {
                    if (this.birds[loopIndex][1] < (centerY) - this.characters[2].bobFrame + logY) {
                        drawImage2(gfx, this.characterFrames[8][((this.birds[loopIndex][2] / 2) % 2)], this.birds[loopIndex][0], this.birds[loopIndex][1] + ((this.birds[loopIndex][2] / 2) % 2), 3);
                    }
                }
            }
            loopIndex++;
        }

        // the pickups
        loopIndex = 0;
        while (loopIndex < 2) {
            if (this.pickups[loopIndex][1] != 0) {
                if (this.pickups[loopIndex][1] < (centerY) - this.characters[2].bobFrame + logY) {
                    if (this.pickups[loopIndex][1] != 0) {
                        // Items move up 1 pixel for 4 ticks out of every 8.
                        drawImage2(gfx, this.itemFrames[9 + this.pickups[loopIndex][2]][0], this.pickups[loopIndex][0], this.pickups[loopIndex][1] - ((this.tick / 4) % 2), 3);
                    }
                }
            }
            loopIndex++;
        }

        // Log pieces take their frame from |logScroll|/10: the ends cycle four frames and the
        // middle pieces alternate two, so a logScroll of 35 gives end frame 3 and middle frame 1.
        if (this.level % 2 == 1) {
            drawImage2(gfx, this.characterFrames[9][(Math.abs(this.logScroll) / 10) % 4], centerX + 16 - (this.characterFrames[9][4].getWidth() / 2) - (this.characterFrames[9][0].getWidth() / 2), centerY - this.characters[2].bobFrame + logY, 3);
            drawImage2(gfx, this.characterFrames[9][5 - ((Math.abs(this.logScroll) / 10) % 2)], centerX + 5, centerY - this.characters[2].bobFrame + logY, 3);
            drawImage2(gfx, this.characterFrames[9][6 + ((Math.abs(this.logScroll) / 10) % 4)], centerX - 4 + (this.characterFrames[9][4].getWidth() / 2) + (this.characterFrames[9][6].getWidth() / 2), centerY - this.characters[2].bobFrame + logY, 3);
        } else {
            drawImage2(gfx, this.characterFrames[9][(Math.abs(this.logScroll) / 10) % 4], centerX + 5 - this.characterFrames[9][4].getWidth() - (this.characterFrames[9][0].getWidth() / 2), centerY - this.characters[2].bobFrame + logY, 3);
            drawImage2(gfx, this.characterFrames[9][4 + ((Math.abs(this.logScroll) / 10) % 2)], centerX + 5 - 1 - (this.characterFrames[9][4].getWidth() / 2), centerY - this.characters[2].bobFrame + logY, 3);
            drawImage2(gfx, this.characterFrames[9][5 - ((Math.abs(this.logScroll) / 10) % 2)], centerX + 5 + (this.characterFrames[9][4].getWidth() / 2), centerY - this.characters[2].bobFrame + logY, 3);
            drawImage2(gfx, this.characterFrames[9][6 + ((Math.abs(this.logScroll) / 10) % 4)], centerX + 5 + this.characterFrames[9][4].getWidth() + (this.characterFrames[9][6].getWidth() / 2), centerY - this.characters[2].bobFrame + logY, 3);
        }

        // water strips along the log
        gfx.setColor(2134240);
        // Water bands logWidth - 8 wide, drawn from the log's line downward starting near its left
        // end.
        gfx.fillRect(centerX - (logWidth / 2) + 6, centerY + logY, logWidth - 8, this.characterFrames[9][0].getHeight());
        gfx.setColor(16544);
        gfx.fillRect(centerX - (logWidth / 2), centerY + logY, logWidth - 8, 1);
        gfx.setColor(1081552);
        gfx.fillRect(centerX - (logWidth / 2), centerY + 1 + logY, logWidth - 8, 3);
        gfx.setColor(1081552);
        gfx.fillRect(centerX - (logWidth / 2), centerY + 5 + logY, logWidth - 8, 1);
        gfx.setColor(1081552);
        gfx.fillRect(centerX - (logWidth / 2), centerY + 9 + logY, logWidth - 8, 1);

        // log end masks; anchor 24 is top-right, 20 is top-left
        drawImage2(gfx, this.sceneryImages[15], centerX - (logWidth / 2) + 6, centerY - 6 + logY, 24);
        if (this.level % 2 == 0) {
            drawImage2(gfx, this.sceneryImages[16], centerX + (logWidth / 2) - 9, centerY - 6 + logY, 20);
        } else {
            drawImage2(gfx, this.sceneryImages[16], centerX + 2 + (logWidth / 2) - 9, centerY - 6 + logY, 20);
        }

        // hops and falls attach a character to an effect sprite
        if (leftAction == 0) {
            if (level % 2 == 0) {
                if (leftEffect == effectSlots) {
                    leftEffect = spawnEffect(0, centerX - 20, centerY, 0, 0 - characterMoves[leftCharacter][0] - 1, 1, 2 + (characterMoves[leftCharacter][0] << 1), 1, 16, 0, 30);
                } else if (effects[leftEffect].life == 0) {
                    leftEffect = spawnEffect(0, centerX - 20, centerY, 0, 0 - characterMoves[leftCharacter][0] - 1, 1, 2 + (characterMoves[leftCharacter][0] << 1), 1, 16, 0, 30);
                }
                // The sound plays on every call with action 0, even when no new carrier starts.
                this.app.sound.playSound(15);
            }
        }
        // && binds tighter than ||: a lean above 16 starts a fall only on duel levels, while
        // hitFlag starts one on any level.
        if (level % 2 == 0 && Math.abs(this.leftOffset) > 16 || this.hitFlag == 1) {
            if (this.leftEffect == this.effectSlots) {
                // A fall lasts 28 ticks with vy -5 and sideways speed leftOffset/7 (2 for a lean
                // of 18). Gravity carries the character past y 140 well before life 1, so it
                // always ends as a sunk carrier.
                leftEffect = spawnEffect(0, centerX - 20, centerY, this.leftOffset / 7, 0 - 5, 1, 28, 1, 16, 0, 30);
            } else if (this.effects[this.leftEffect].life == 0) {
                leftEffect = spawnEffect(0, centerX - 20, centerY, this.leftOffset / 7, 0 - 5, 1, 28, 1, 16, 0, 30);
            }
            this.app.sound.playSound(8);
        }
        // Unlike the left side's hop, the right side's hop and fall checks have no level test.
        if (this.rightAction == 0) {
            if (this.rightEffect == this.effectSlots) {
                rightEffect = spawnEffect(0, centerX + 20, centerY, 0, 0 - characterMoves[rightCharacter][0] - 1, 1, 2 + (characterMoves[rightCharacter][0] << 1), 1, 16, 0, 30);
            } else if (effects[rightEffect].life == 0) {
                rightEffect = spawnEffect(0, centerX + 20, centerY, 0, 0 - characterMoves[rightCharacter][0] - 1, 1, 2 + (characterMoves[rightCharacter][0] << 1), 1, 16, 0, 30);
            }
            this.app.sound.playSound(15);
        }
        if (Math.abs(this.rightOffset) > 16) {
            if (this.rightEffect == this.effectSlots) {
                rightEffect = spawnEffect(0, centerX + 20, centerY, this.rightOffset / 7, 0 - 5, 1, 28, 1, 16, 0, 30);
            } else if (this.effects[this.rightEffect].life == 0) {
                rightEffect = spawnEffect(0, centerX + 20, centerY, this.rightOffset / 7, 0 - 5, 1, 28, 1, 16, 0, 30);
            }
            this.app.sound.playSound(8);
        }
        // Each draw height is the carrier's y less bobOffset, or the screen centre while grounded;
        // drawCharacter itself uses the carrier's y whenever one is live.
        int leftY = centerY;
        int rightY = centerY;
        if (this.leftEffect != this.effectSlots) {
            if (this.effects[this.leftEffect].life != 0) {
                leftY = this.effects[this.leftEffect].y - this.bobOffset;
            }
        }
        if (this.rightEffect != this.effectSlots) {
            if (this.effects[this.rightEffect].life != 0) {
                rightY = this.effects[this.rightEffect].y - this.bobOffset;
            }
        }

        // the lower character is drawn last
        if (this.level % 2 == 1) {
            // On odd levels only the left character is drawn, standing on the log.
            this.drawLeftCharacter(gfx, centerX, centerY - 32 + logY, 0);
        } else {
            // The lower character, with the larger y, is drawn second so it overlaps the other.
            if (leftY > rightY) {
                this.drawRightCharacter(gfx, centerX, rightY, 20);
                this.drawLeftCharacter(gfx, centerX, leftY, 20);
            } else {
                this.drawLeftCharacter(gfx, centerX, leftY, 20);
                this.drawRightCharacter(gfx, centerX, rightY, 20);
            }
        }

        // water over the lower part of the screen
        gfx.setColor(2134240);
        // Water covers a third of the screen below the log line, hiding the lower parts of
        // whatever was drawn before it.
        gfx.fillRect(0, centerY + 10 + logY, this.screenWidth, this.screenHeight / 3);

        // objects in front of the log
        if (this.level % 2 == 1) {
            loopIndex = 0;
            while (loopIndex < 10) {
                if (this.floaters[loopIndex][1] != 0) {
                    if (this.floaters[loopIndex][1] >= centerY - this.characters[2].bobFrame + logY) {
                        if (loopIndex % 2 == 0) {
                            drawImage2(gfx, this.sceneryImages[6], this.floaters[loopIndex][0], this.floaters[loopIndex][1], 3);
                        } else {
                            drawImage2(gfx, this.sceneryImages[7], this.floaters[loopIndex][0], this.floaters[loopIndex][1], 3);
                        }
                    }
                }
                loopIndex++;
            }
        }

        // otters
        loopIndex = 0;
        while (loopIndex < 2) {
            if (this.otters[loopIndex][1] != 0) {
                if (this.otters[loopIndex][1] >= centerY - this.characters[2].bobFrame + logY) {
                    drawImage2(gfx, this.characterFrames[11][(this.otters[loopIndex][2] / 10)], this.otters[loopIndex][0], this.otters[loopIndex][1], 3);
                }
            }
            loopIndex++;
        }

        // fish
        loopIndex = 0;
        while (loopIndex < 2) {
            if (this.fishes[loopIndex][1] != 0) {
                if (this.fishes[loopIndex][1] >= centerY - this.characters[2].bobFrame + logY) {
                    if ((this.fishes[loopIndex][2] / 10) != 0 && (this.fishes[loopIndex][2] / 10) != 4) {
                        drawImage2(gfx, this.characterFrames[7][(this.fishes[loopIndex][2] / 10)], this.fishes[loopIndex][0], this.fishes[loopIndex][1], 3);
                    } else {
                        drawImage2(gfx, this.characterFrames[7][(this.fishes[loopIndex][2] / 10)], this.fishes[loopIndex][0], this.fishes[loopIndex][1] + 5, 3);
                    }
                }
            }
            loopIndex++;
        }

        // items
        loopIndex = 0;
        while (loopIndex < 2) {
            if (this.pickups[loopIndex][1] != 0) {
                if (this.pickups[loopIndex][1] >= centerY - this.characters[2].bobFrame + logY) {
                    if (this.pickups[loopIndex][1] != 0) {
                        drawImage2(gfx, this.itemFrames[9 + this.pickups[loopIndex][2]][0], this.pickups[loopIndex][0], this.pickups[loopIndex][1] - ((this.tick / 4) % 2), 3);
                    }
                }
            }
            loopIndex++;
        }

        // birds
        loopIndex = 0;
        while (loopIndex < 2) {
            // Only low birds are drawn in this pass; they sit above the log line, so they appear
            // in front of the characters.
            if (this.birds[loopIndex][1] == (this.screenHeight / 2) + 15) {
                if (this.birds[loopIndex][1] != 0) {
                    if (this.birds[loopIndex][1] < (centerY) - this.characters[2].bobFrame + logY) {
                        drawImage2(gfx, this.characterFrames[8][((this.birds[loopIndex][2] / 2) % 2)], this.birds[loopIndex][0], this.birds[loopIndex][1] + ((this.birds[loopIndex][2] / 2) % 2), 3);
                    }
                }
            }
            loopIndex++;
        }

        // splash particles along the rolling log
        if (Math.abs(this.shakeLevel) > 2) {
            spawnEffect(3, (centerX - (logWidth / 2) + (this.randomPositive() % logWidth)), (this.screenHeight / 2 + logY), -1 + (this.randomPositive() % 2), 0 - (this.randomPositive() % 2), 1, 2, 1, 16, 4, 1);
        }
        if (Math.abs(this.shakeLevel) > 5 && (this.randomPositive() % 2) == 1) {
            spawnEffect(3, (centerX - (logWidth / 2) + (this.randomPositive() % logWidth)), (this.screenHeight / 2 + logY), -2 + (this.randomPositive() % 4), 0 - (this.randomPositive() % 4), 1, 4, 1, 16, 4, 1);
        }
        if (Math.abs(this.shakeLevel) > 8 && (this.randomPositive() % 4) == 1) {
            spawnEffect(3, (centerX - (logWidth / 2) + (this.randomPositive() % logWidth)), (this.screenHeight / 2 + logY), -3 + (this.randomPositive() % 6), 0 - (this.randomPositive() % 6), 1, 6, 1, 16, 4, 2);
        }
        // foreground reeds
        reedX = -70;
        while (reedX < this.screenWidth + 70) {
            drawImage2(gfx, this.sceneryImages[4], reedX - ((this.tick / 2) % 70), this.screenHeight - 18, 36);
            reedX += 70;
        }
        reedX = -50;
        while (reedX < this.screenWidth + 50) {
            drawImage2(gfx, this.sceneryImages[5], reedX - (this.tick % 50), this.screenHeight - 14, 36);
            reedX += 50;
        }
        reedX = -40;
        while (reedX < this.screenWidth + 40) {
            drawImage2(gfx, this.sceneryImages[3], reedX - ((this.tick << 1) % 40), this.screenHeight - 8, 36);
            reedX += 40;
        }
        // The front layer alternates the two tall reed images at the second one's width and moves
        // fastest, 3 pixels per tick wrapped at 32.
        reedIndex = 0;
        reedX = -sceneryImages[1].getWidth() - sceneryImages[0].getWidth();
        while (reedX < this.screenWidth + sceneryImages[1].getWidth() + sceneryImages[0].getWidth()) {
            drawImage2(gfx, this.sceneryImages[reedIndex % 2], reedX - ((this.tick * 3) % 32), this.screenHeight, 36);
            reedX += this.sceneryImages[1].getWidth();
            reedIndex++;
        }
    }

    /**
     * Draws the left character's row at x - shift with the left side's bob, lean, carrier and
     * action; a row outside 0-5 draws nothing.
     */
    private void drawLeftCharacter(Graphics gfx, int x, int y, int shift) {
        switch (this.leftCharacter) {
            case 0:
                this.drawCharacter(gfx, 0, x - shift, y, this.characters[0].bobFrame, this.leftOffset, this.leftEffect, this.leftAction);
                break;
            case 1:
                this.drawCharacter(gfx, 1, x - shift, y, this.characters[0].bobFrame, this.leftOffset, this.leftEffect, this.leftAction);
                break;
            case 2:
                this.drawCharacter(gfx, 2, x - shift, y, this.characters[0].bobFrame, this.leftOffset, this.leftEffect, this.leftAction);
                break;
            case 3:
                this.drawCharacter(gfx, 3, x - shift, y, this.characters[0].bobFrame, this.leftOffset, this.leftEffect, this.leftAction);
                break;
            case 4:
                this.drawCharacter(gfx, 4, x - shift, y, this.characters[0].bobFrame, this.leftOffset, this.leftEffect, this.leftAction);
                break;
            case 5:
                this.drawCharacter(gfx, 5, x - shift, y, this.characters[0].bobFrame, this.leftOffset, this.leftEffect, this.leftAction);
                break;
        }
    }

    /**
     * Draws the right character's row 20 pixels right of x with the right side's bob, lean,
     * carrier and action.
     */
    private void drawRightCharacter(Graphics gfx, int x, int y, int shift) {
        switch (this.rightCharacter) {
            case 0:
                this.drawCharacter(gfx, 0, x + 20, y, this.characters[1].bobFrame, this.rightOffset, this.rightEffect, this.rightAction);
                break;
            case 1:
                this.drawCharacter(gfx, 1, x + 20, y, this.characters[1].bobFrame, this.rightOffset, this.rightEffect, this.rightAction);
                break;
            case 2:
                this.drawCharacter(gfx, 2, x + 20, y, this.characters[1].bobFrame, this.rightOffset, this.rightEffect, this.rightAction);
                break;
            case 3:
                this.drawCharacter(gfx, 3, x + 20, y, this.characters[1].bobFrame, this.rightOffset, this.rightEffect, this.rightAction);
                break;
            case 4:
                this.drawCharacter(gfx, 4, x + 20, y, this.characters[1].bobFrame, this.rightOffset, this.rightEffect, this.rightAction);
                break;
            case 5:
                this.drawCharacter(gfx, 5, x + 20, y, this.characters[1].bobFrame, this.rightOffset, this.rightEffect, this.rightAction);
                break;
        }
    }

    /**
     * Draws the top HUD and the bottom timer. Duel levels show a lean bar and score for each side,
     * while odd levels show the banked total plus the live score. Each text is drawn twice, a
     * black copy one pixel away behind the coloured one.
     */
    final void drawHud(Graphics gfx) {
        if (level % 2 == 0) {
            gfx.setColor(2105408);
            // Bar frame is 40 by 8, centred at centre-24. The fill grows from that point toward
            // the lean side by |leftOffset|, so a lean of -10 fills from centre-34 to centre-24.
            gfx.fillRect(screenWidth / 2 - 40 - 4, 4, 40, 8);
            gfx.setColor(2142240);


            // The fill colour changes at leans above 6 and again above 12, ahead of the fall
            // threshold above 16.
            if (Math.abs(leftOffset) > 6) {
                gfx.setColor(14737408);
            }
            if (Math.abs(leftOffset) > 12) {
                gfx.setColor(15753216);
            }
            if (leftOffset < 0) {
                gfx.fillRect((screenWidth / 2) - 20 - 4 + leftOffset, 5, Math.abs(leftOffset), 6);
            } else {
                gfx.fillRect((screenWidth / 2) - 20 - 4, 5, leftOffset, 6);
            }
            // this outputs a string with the left score
            gfx.setColor(0);
            gfx.drawString(String.valueOf(leftScore), (screenWidth / 2) - 14 - 20 + 1, 15, 20);
            // The leading side's score gets colour 16777215; on a tie both keep their other
            // colour.
            if (leftScore > rightScore) {
                gfx.setColor(16777215);
            } else {
                gfx.setColor(14540253);

            }
            gfx.drawString(String.valueOf(leftScore), (screenWidth / 2) - 14 - 20, 14, 20);

            gfx.setColor(2105408);
            gfx.fillRect((screenWidth / 2) + 4, 4, 40, 8);
            gfx.setColor(2142240);

            // right balance bar
            if (Math.abs(rightOffset) > 6) {
                gfx.setColor(14737408);
            }
            if (Math.abs(rightOffset) > 12) {
                gfx.setColor(15753216);
            }
            if (rightOffset < 0) {
                gfx.fillRect(screenWidth / 2 + 20 + 4 + rightOffset, 5, Math.abs(rightOffset), 6);
            } else {
                gfx.fillRect((screenWidth / 2) + 20 + 4, 5, rightOffset, 6);
            }
            // this outputs a string with right score
            gfx.setColor(0);
            gfx.drawString(String.valueOf(rightScore), (screenWidth / 2) - 6 + 20 + 1, 15, 20);
            if (rightScore > leftScore) {
                gfx.setColor(16777215);
            } else {
                gfx.setColor(12303291);
            }
            gfx.drawString(String.valueOf(rightScore), (screenWidth / 2) - 6 + 20, 14, 20);
        } else {
            // total score with a drop shadow
            gfx.setColor(0);
            gfx.drawString(String.valueOf(totalScore + leftScore), (screenWidth / 2) - 16 + 1, 5, 20);
            gfx.setColor(16777215);
            gfx.drawString(String.valueOf(totalScore + leftScore), (screenWidth / 2) - 16, 4, 20);
        }
        gfx.setColor(0);

        // minute
        int minutes = app.timeLeft / (30 * 20);
        // For timeLeft 1250: minutes = 2, seconds = (1250 - 1200) / 10 = 5, shown as "2:05".
        int seconds = (app.timeLeft - (minutes * (30 * 20))) / 10;

        // pad seconds below 10 with a zero
        if (seconds < 10) {
            gfx.drawString(minutes + ":0" + seconds, (screenWidth / 2) - 10, (screenHeight) - 12, 20);
            gfx.setColor(16777215);
            gfx.drawString(minutes + ":0" + seconds, (screenWidth / 2) - 10 + 1, (screenHeight) - 12 - 1, 20);
        } else {
            gfx.drawString(minutes + ":" + seconds, (screenWidth / 2) - 10, (screenHeight) - 12, 20);
            gfx.setColor(16777215);
            gfx.drawString(minutes + ":" + seconds, (screenWidth / 2) - 10 + 1, (screenHeight) - 12 - 1, 20);
        }
        // timer HUD image
        drawImage2(gfx, itemFrames[2][1], (screenWidth / 2) - 20, (screenHeight) - 8, 3);
    }

    /**
     * Maps an index to display text: 0-5 give names, 6-10 give three-letter codes, and any other
     * value the default. Some texts carry leading spaces, which are returned unchanged.
     */
    static String characterName(int creature) {
        switch (creature) {
            case 0:
                return "Big Jake";
            case 1:
                return "Bazoomer";
            case 2:
                return "   Krazy K";
            case 3:
                return " Ash Splash";
            case 4:
                return "   Bindii";
            case 5:
                return "Dirty Pierre";
            case 6:
                return "SWI";
            case 7:
                return "NDL";
            case 8:
                return "JAP";
            case 9:
                return "ENG";
            case 10:
                return "GER";
            default:
                return "Aus";
        }
    }

}
