/*
 * Holds every interface sprite as a static TextureRegion, each cut as a fixed pixel rectangle from
 * one of the seven interface sheets TexInterfaceA to TexInterfaceG. Initialize fills all the
 * fields in one pass, one sheet block after another, and only reads Textures, so it needs
 * Textures.LoadTextures to have run first. Until Initialize runs, every field is null. Other code
 * reads the fields directly, so a caller that draws before Initialize gets null regions.
 */
package com.dalvatix.farm_adventure_match.resources.textures;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class TextureInterface
{
    /**
     * TexCoin is cut from sheet B, while the six coin piles TexCoinsA to TexCoinsF come from sheet
     * F, each with its own size.
     */
    public static TextureRegion TexCoin, TexCoinsA, TexCoinsB, TexCoinsC, TexCoinsD, TexCoinsE, TexCoinsF;
    public static TextureRegion TexCoinsReward, TexBag;
    /**
     * All four bonus icons come from sheet E as 140-pixel squares in one row at y = 270.
     */
    public static TextureRegion TexBonusIconCrash, TexBonusIconSwap, TexBonusIconLightning;
    public static TextureRegion TexBonusIconColor;
    public static TextureRegion TexPanelFadeRound2x1;

    public static TextureRegion TexFade;
    public static TextureRegion TexIconSound, TexIconMusic;
    public static TextureRegion TexIconAccept, TexIconDecline;
    public static TextureRegion TexBorderWood3x1;
    /**
     * The suffix gives a rough aspect ratio of the frame; 3x1 is cut from sheet A and the other
     * three from sheet D, for example 2x1 at 392x167 and 1x2 at 400x488.
     */
    public static TextureRegion TexBorderWood2x1, TexBorderWood2x2, TexBorderWood1x2;
    public static TextureRegion TexBorderBlueSquare, TexBorderBlueSmall;
    public static TextureRegion TexButtonClose;
    public static TextureRegion TexBorderBlueRound;

    public static TextureRegion TexButtonSettings, TexButtonPlus;
    public static TextureRegion TexChestClosed, TexChestOpened;
    public static TextureRegion TexLock, TexKey;
    public static TextureRegion TexButtonArrowBorder, TexArrowRight, TexArrowLeft;
    public static TextureRegion TexFrameShopTabGreen, TexFrameShopTabBlue;
    public static TextureRegion TexPanelIconRound;
    /**
     * All three come from sheet E and share a height of 173, with widths of 173, 256 and 339 for
     * 1x1, 2x1 and 3x1.
     */
    public static TextureRegion TexPanelFade1x1, TexPanelFade2x1, TexPanelFade3x1;
    public static TextureRegion TexFrameIconRed, TexFrameIconGreen;

    public static TextureRegion TexButtonGreen, TexButtonGreenSmall;
    public static TextureRegion TexGirl;
    public static TextureRegion TexPanelOld, TexPanelFade, TexPanelShopItemDescription;
    public static TextureRegion TexCat, TexCatSad, TexCatInverted;
    public static TextureRegion TexFrameWin, TexFrameLose, TexFrameResultStars;
    public static TextureRegion TexGridBackground;
    public static TextureRegion TexFruitAtlas;

    public static TextureRegion TexLogoAG;
    public static TextureRegion TexCloudA, TexCloudB, TexCloudC, TexCloudD;
    public static TextureRegion TexStar;
    public static TextureRegion TexButtonAchievements, TexVK;

    /**
     * The three level buttons are stacked in one column of sheet A at x = 450, at y = 0, 140 and
     * 280, each about 130x128.
     */
    public static TextureRegion TexButtonLevelBlue, TexButtonLevelGray, TexButtonLevelRed;
    public static TextureRegion TexMarkerCurrentLevel;
    public static TextureRegion TexGemLight;
    public static TextureRegion TexStarResult;

    //Effects
    public static TextureRegion TexShine, TexShineLarge;
    /**
     * The two lighting strips have swapped dimensions, 400x57 and 57x400, and both come from sheet
     * C.
     */
    public static TextureRegion TexHorizontalLighting, TexVerticalLighting;
    public static TextureRegion TexBonusEffectHorizontal, TexBonusEffectVertical;

    //Score Panel
    public static TextureRegion TexScoreBorder;
    /**
     * Background and fill both come from sheet D at 330x80, at y = 0 and y = 90, so one can be
     * drawn exactly over the other.
     */
    public static TextureRegion TexScoreBorderBackground, TexScoreBorderFill;
    public static TextureRegion TexStarScoreBorder;
    public static TextureRegion TexBonusTime;

    /**
     * TextureRegion takes x, y, width and height in pixels with y measured from the top of the
     * sheet, so every number below is a position or size inside the sheet named in its block.
     * Textures.LoadTextures must have run first, since each block reads a sheet field from
     * Textures.
     */
    public static void Initialize()
    {
        // The local variable is reassigned at the start of each block, so every region in a block
        // is cut from that block's sheet; moving a line into another block changes which sheet it
        // samples.
        Texture texture = Textures.TexInterfaceA;
        TexPanelOld = new TextureRegion(texture, 450, 500, 250, 119);
        TexButtonLevelBlue = new TextureRegion(texture, 450, 0, 130, 128);
        TexButtonLevelGray = new TextureRegion(texture, 450, 140, 129, 128);
        TexButtonLevelRed = new TextureRegion(texture, 450, 280, 130, 128);
        TexGridBackground = new TextureRegion(texture, 0, 0, 386, 500);
        TexFade = new TextureRegion(texture, 920, 935, 45, 45);
        TexStar = new TextureRegion(texture, 600, 0, 108, 108);
        TexMarkerCurrentLevel = new TextureRegion(texture, 600, 150, 169, 206);
        TexLogoAG = new TextureRegion(texture, 0, 530, 300, 300);
        TexGemLight = new TextureRegion(texture, 800, 0, 180, 180);
        TexStarResult = new TextureRegion(texture, 800, 200, 116, 120);
        TexButtonGreen = new TextureRegion(texture, 680, 380, 340, 99);
        TexBorderWood3x1 = new TextureRegion(texture, 450, 630, 571, 181);
        TexFrameShopTabGreen = new TextureRegion(texture, 0, 860, 116, 141);
        TexFrameShopTabBlue = new TextureRegion(texture, 120, 860, 116, 141);
        TexFrameIconRed = new TextureRegion(texture, 260, 860, 155, 155);
        TexFrameIconGreen = new TextureRegion(texture, 420, 860, 155, 155);
        TexButtonGreenSmall = new TextureRegion(texture, 620, 860, 200, 71);
        TexPanelFadeRound2x1 = new TextureRegion(texture, 620, 950, 180, 55);

        // Regions from the second interface sheet, mostly result frames, cats and small icons.
        texture = Textures.TexInterfaceB;
        TexCat = new TextureRegion(texture, 300, 0, 233, 229);
        TexCatSad = new TextureRegion(texture, 550, 0, 188, 282);
        TexFrameWin = new TextureRegion(texture, 500, 500, 514, 517);
        TexFrameLose = new TextureRegion(texture, 0, 500, 514, 517);
        TexBorderBlueRound = new TextureRegion(texture, 300, 330, 308, 127);
        TexFrameResultStars = new TextureRegion(texture, 650, 330, 361, 168);
        TexCoin = new TextureRegion(texture, 800, 0, 169, 140);
        TexIconAccept = new TextureRegion(texture, 780, 160, 89, 107);
        TexIconDecline = new TextureRegion(texture, 900, 170, 80, 86);

        texture = Textures.TexInterfaceC;
        TexShineLarge = new TextureRegion(texture, 0, 0, 438, 438);
        TexGirl = new TextureRegion(texture, 600, 0, 389, 600);
        TexPanelFade = new TextureRegion(texture, 0, 500, 600, 174);
        // The horizontal and vertical bonus effects share one 199x75 shape turned on its side.
        TexBonusEffectHorizontal = new TextureRegion(texture, 0, 700, 199, 75);
        TexBonusEffectVertical = new TextureRegion(texture, 0, 800, 75, 199);
        TexScoreBorder = new TextureRegion(texture, 250, 710, 357, 129);
        TexShine = new TextureRegion(texture, 180, 890, 100, 100);
        TexHorizontalLighting = new TextureRegion(texture, 400, 950, 400, 57);
        TexVerticalLighting = new TextureRegion(texture, 960, 600, 57, 400);
        TexStarScoreBorder = new TextureRegion(texture, 660, 710, 86, 88);

        texture = Textures.TexInterfaceD;
        TexScoreBorderBackground = new TextureRegion(texture, 0, 0, 330, 80);
        TexScoreBorderFill = new TextureRegion(texture, 0, 90, 330, 80);
        TexBorderWood2x1 = new TextureRegion(texture, 360, 0, 392, 167);
        TexBorderWood2x2 = new TextureRegion(texture, 0, 200, 391, 315);
        TexCatInverted = new TextureRegion(texture, 410, 200, 350, 338);
        TexBorderWood1x2 = new TextureRegion(texture, 0, 520, 400, 488);
        TexBorderBlueSquare = new TextureRegion(texture, 760, 0, 261, 256);
        TexBorderBlueSmall = new TextureRegion(texture, 410, 560, 362, 114);
        TexButtonClose = new TextureRegion(texture, 770, 280, 121, 121);
        TexCoinsReward = new TextureRegion(texture, 420, 680, 200, 198);
        TexFruitAtlas = new TextureRegion(texture, 660, 690, 250, 197);

        texture = Textures.TexInterfaceE;
        TexChestClosed = new TextureRegion(texture, 0, 0, 291, 249);
        TexChestOpened = new TextureRegion(texture, 300, 0, 291, 249);
        TexLock = new TextureRegion(texture, 600, 0, 111, 131);
        TexKey = new TextureRegion(texture, 730, 0, 227, 95);
        // The four icons lie side by side with x stepping by 140, exactly their width, so they
        // touch with no gap between them.
        TexBonusIconCrash = new TextureRegion(texture, 0, 270, 140, 140);
        TexBonusIconSwap = new TextureRegion(texture, 140, 270, 140, 140);
        TexBonusIconLightning = new TextureRegion(texture, 280, 270, 140, 140);
        TexBonusIconColor = new TextureRegion(texture, 420, 270, 140, 140);
        TexPanelFade1x1 = new TextureRegion(texture, 0, 440, 173, 173);
        TexPanelFade2x1 = new TextureRegion(texture, 200, 440, 256, 173);
        TexPanelFade3x1 = new TextureRegion(texture, 600, 250, 339, 173);
        TexButtonSettings = new TextureRegion(texture, 500, 460, 123, 123);
        TexButtonPlus = new TextureRegion(texture, 650, 460, 109, 109);
        TexBag = new TextureRegion(texture, 780, 460, 137, 153);
        TexPanelIconRound = new TextureRegion(texture, 0, 640, 220, 220);
        TexButtonArrowBorder = new TextureRegion(texture, 240, 640, 232, 243);
        TexArrowLeft = new TextureRegion(texture, 490, 640, 106, 150);
        TexArrowRight = new TextureRegion(texture, 630, 640, 106, 150);
        TexPanelShopItemDescription = new TextureRegion(texture, 500, 820, 400, 133);

        // Sheet F holds the six coin piles and the music and sound icons, the two icons both
        // 172x185.
        texture = Textures.TexInterfaceF;
        TexCoinsA = new TextureRegion(texture, 0, 0, 210, 215);
        TexCoinsB = new TextureRegion(texture, 220, 0, 278, 243);
        TexCoinsC = new TextureRegion(texture, 540, 0, 284, 251);
        TexCoinsD = new TextureRegion(texture, 0, 300, 334, 301);
        TexCoinsE = new TextureRegion(texture, 400, 300, 332, 287);
        TexCoinsF = new TextureRegion(texture, 0, 650, 390, 301);
        TexIconMusic = new TextureRegion(texture, 431, 715, 172, 185);
        TexIconSound = new TextureRegion(texture, 671, 702, 172, 185);

        // Sheet G supplies the bonus time banner, four clouds of different sizes and two buttons.
        texture = Textures.TexInterfaceG;
        TexBonusTime = new TextureRegion(texture, 0, 0, 700, 176);
        TexCloudA = new TextureRegion(texture, 0, 220, 311, 103);
        TexCloudB = new TextureRegion(texture, 350, 220, 208, 116);
        TexCloudC = new TextureRegion(texture, 600, 220, 271, 173);
        TexCloudD = new TextureRegion(texture, 0, 400, 416, 207);
        TexButtonAchievements = new TextureRegion(texture, 0, 625, 254, 247);
        TexVK = new TextureRegion(texture, 250, 660, 200, 200);
    }
}
