package model;

/**
 * One promo image of the rotating own-ad lists: a drawable and whose link it leads to.
 */
public class BannerItem {
    /** Drawable resource id of the image. */
    public int bannername;
    /** 1 = qureka, 2 = gamezop. */
    public int qurOrGame;

    /**
     * qurOrGame is not checked, so values other than 1 and 2 are stored as given.
     */
    public BannerItem(int bannername, int qurOrGame) {
        this.bannername = bannername;
        this.qurOrGame = qurOrGame;
    }
}
