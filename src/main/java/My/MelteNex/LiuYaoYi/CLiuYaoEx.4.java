package My.MelteNex.LiuYaoYi;

// Builds the list of auspicious and inauspicious star names for one line of a hexagram.
public class CLiuYaoEx
{
    TGuaInfo F_gua;

    /**
     * Returns the star names for line yPos, each followed by a space, then three more spaces. The
     * result is never empty: no match gives eight spaces in all.
     */
    private String ShenSha(int yPos)
    {
        // Indexed by DayGan (0..9). T1[9] is left at 0, so DayGan 9 matches Zhi 0.
        byte[] T1 = new byte[10];
        T1[0] = 1;
        T1[1] = 3;
        T1[2] = 4;
        T1[3] = 6;
        T1[4] = 7;
        T1[5] = 6;
        T1[6] = 7;
        T1[7] = 9;
        T1[8] = 10;

        // T2[0] is left at 0, so DayGan 0 matches Zhi 0.
        byte[] T2 = new byte[10];
        T2[1] = 4;
        T2[2] = 3;
        T2[3] = 7;
        T2[4] = 6;
        T2[5] = 7;
        T2[6] = 6;
        T2[7] = 10;
        T2[8] = 9;
        T2[9] = 1;

        int DayGan, DayZhi, Zhi;
        Zhi = F_gua.zYao[0][yPos] % 12;
        // Gz[2] supplies both values: mod 10 for DayGan and mod 12 for DayZhi.
        DayGan = F_gua.Gz[2] % 10;
        DayZhi = F_gua.Gz[2] % 12;

        boolean yue = false;
        String txt = "";

        switch (DayGan)
        {
        case 0:
        case 9:
            if (Zhi == 4 || Zhi == 6) yue = true;
            break;

        case 1:
        case 5:
            if (Zhi == 2 || Zhi == 8) yue = true;
            break;

        case 2:
        case 6:
            if (Zhi == 1 || Zhi == 9) yue = true;
            break;

        case 3:
        case 4:
            if (Zhi == 0 || Zhi == 10) yue = true;
            break;

        default:
            if (Zhi == 3 || Zhi == 7) yue = true;
            break;
        }
        if (yue) txt = txt + "天乙 ";

        // The flag must be cleared here, or a 天乙 match would also add 太极.
        yue = false;
        switch (DayGan)
        {
        case 1:
        case 2:
            if (Zhi == 1 || Zhi == 7) yue = true;
            break;

        case 3:
        case 4:
            if (Zhi == 10 || Zhi == 4) yue = true;
            break;

        case 5:
        case 6:
            if (Zhi == 2 || Zhi == 5 || Zhi == 8 || Zhi == 11) yue = true;
            break;

        case 7:
        case 8:
            if (Zhi == 3 || Zhi == 0) yue = true;
            break;
        default:
            if (Zhi == 6 || Zhi == 9) yue = true;
            break;
        }
        if (yue) txt = txt + "太极 ";

        // The four groups cover every DayZhi from 0 to 11. Each inner switch tests one Zhi, so at
        // most one of these six names is added.
        switch (DayZhi)
        {
        case 0:
        case 4:
        case 8:
            switch (Zhi)
            {
            case 1:
                txt = txt + "桃花 ";
                break;
            case 4:
                txt = txt + "将星 ";
                break;
            case 6:
                txt = txt + "驿马 ";
                break;
            case 8:
                txt = txt + "华盖 ";
                break;
            case 9:
                txt = txt + "劫煞 ";
                break;
            case 10:
                txt = txt + "灾煞 ";
                break;
            }
            break;
        case 1:
        case 5:
        case 9:
            switch (Zhi)
            {
            case 1:
                txt = txt + "将星 ";
                break;
            case 3:
                txt = txt + "驿马 ";
                break;
            case 5:
                txt = txt + "华盖 ";
                break;
            case 6:
                txt = txt + "劫煞 ";
                break;
            case 7:
                txt = txt + "灾煞 ";
                break;
            case 10:
                txt = txt + "桃花 ";
                break;
            }
            break;

        case 2:
        case 6:
        case 10:
            switch (Zhi)
            {
            case 0:
                txt = txt + "驿马 ";
                break;
            case 2:
                txt = txt + "华盖 ";
                break;
            case 3:
                txt = txt + "劫煞 ";
                break;
            case 4:
                txt = txt + "灾煞 ";
                break;
            case 7:
                txt = txt + "桃花 ";
                break;
            case 10:
                txt = txt + "将星 ";
                break;
            }
            break;

        case 3:
        case 7:
        case 11:
            switch (Zhi)
            {
            case 0:
                txt = txt + "劫煞 ";
                break;
            case 1:
                txt = txt + "灾煞 ";
                break;
            case 4:
                txt = txt + "桃花 ";
                break;
            case 7:
                txt = txt + "将星 ";
                break;
            case 9:
                txt = txt + "驿马 ";
                break;
            case 11:
                txt = txt + "华盖 ";
                break;
            }
            break;
        }

        if (T1[DayGan] == Zhi)
            txt = txt + "禄神 ";

        // The mod wraps past the last branch. For DayGan 8, T1 is 10, (10+2)%12 = 0, so Zhi 0 gets
        // 金舆.
        if ((((T1[DayGan]+2) % 12)) == Zhi)
            txt = txt + "金舆 ";

        if (T2[DayGan] == Zhi)
            txt = txt + "羊刃 ";

        if (txt.length() == 0)
            txt = "     ";

        txt = txt + "   ";
        return txt;
    }

}
