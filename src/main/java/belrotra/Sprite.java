package belrotra;

/**
 * One reusable sprite slot of GameScene: a character's bob or an effect (hop, fall, splash, fish,
 * bird). A life of 0 marks the slot as free.
 */
final class Sprite {
    byte life;
    int x;
    int y;
    byte frame;
    byte vx;
    byte vy;
    byte kind;
    byte animating;
    byte gravity;
    byte frameCount;
    byte frameDelay;
    int bobFrame;

    Sprite(byte life) {
        this.life = life;
    }
}
