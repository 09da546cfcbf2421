/*
 * Holds the game's user-facing text in two languages, as static arrays of String constants, one
 * per message. Each two-element array keeps the English text at the index ENGLISH and the Russian
 * text at the index RUSSIAN. The shared mutable Lang field holds which of those indexes is
 * current, and GetRandomCollectPhrase reads it. Because everything is static, a change to Lang
 * affects every reader of the class at once, with no instance to create or initialise first.
 */
package com.dalvatix.farm_adventure_match.resources;

public class Vocab
{
    /**
     * The values of ENGLISH and RUSSIAN double as array positions, so their order must match the
     * order of the two entries in every two-element array below: English first, Russian second.
     */
    public static final int ENGLISH = 0;
    public static final int RUSSIAN = 1;
    /**
     * Shared, mutable, process-wide language choice that starts as English. Only 0 and 1 are valid
     * positions in the two-element arrays, so any other value would put reads of those arrays out
     * of bounds. GetRandomCollectPhrase instead treats every value except RUSSIAN as English.
     */
    public static int Lang = ENGLISH;

    /**
     * Each array here is final only as a reference, so its elements can still be reassigned. Every
     * pair must keep exactly two entries in the ENGLISH, RUSSIAN order for a Lang index to pick
     * the right language.
     */
    public static final String TextPlay[] = new String[]{"Play","Играть"};
    public static final String TextAbout[] = new String[]{"About","Авторы"};
    public static final String TextClassic[] = new String[]{"Classic","Классика"};
    public static final String TextArcade[] = new String[]{"Arcade","Аркада"};
    public static final String TextTime[] = new String[]{"Time","Время"};
    public static final String TextBack[] = new String[]{"Back","Назад"};
    public static final String TextRecord[] = new String[]{"Record","Рекорд"};
    public static final String TextStory[] = new String[]{"Story","История"};
    public static final String TextRecords[] = new String[]{"Records","Рекорды"};
    /**
     * Two near-duplicate messages exist. This one has an exclamation mark, while TextGameOver
     * further down ends with a full stop, so the two are separate entries and not interchangeable.
     */
    public static final String TextGameEnded[] = new String[]{"Game Over!","Игра окончена!"};
    public static final String TextLevelCompleted[] = new String[]{"Level Completed!","Уровень пройден!"};
    /**
     * The embedded \n characters split the credits into four lines inside one string. The Russian
     * entry keeps the same four-line layout, so both languages break at the same points.
     */
    public static final String TextAuthorsContent[] = new String[]{"Example Studio\nArtist - Petrova Anna\nProgrammer - Sidorov Pavel\nMusic by John Smith",
                                                                   "Example Studio\nДизайнер - Петрова Анна\nПрограммист - Сидоров Павел\nМузыка - Джон Смит"};
    public static final String TextLoading[] = new String[]{"Loading","Загрузка"};
    public static final String TextVote[] = new String[]{"You can support our game if you like it!","Вы можете поддержать нашу игру, если она вам понравилась!"};
    public static final String TextButtonVote[] = new String[]{"Vote","Оценить"};
    public static final String TextLater[] = new String[]{"Later","Позже"};
    public static final String TextOk[] = new String[]{"Ok","Ок"};
    public static final String TextShop[] = new String[]{"Shop","Магазин"};
    public static final String TextNotEnoughCoins[] = new String[]{"You have not enough coins!","У вас недостаточно золота!"};
    public static final String TextNotEnoughCoinsBuy[] = new String[]{"You have not enough coins!\nYou can get it in the store!","У вас недостаточно золота!\nВы можете приобрести его в магазине!"};
    public static final String TextBonusSwapDescription[] = new String[]{"Allows you to swap any two fruits!","Позволяет поменять местами два любых фрукта!"};
    public static final String TextBonusCrashDescription[] = new String[]{"It allows you to collect the fruit of the selected cell!","Позволяет собрать фрукт на выбранной клетке!"};
    public static final String TextBonusLightningDescription[] = new String[]{"Collects row and column with fruits!","Собирает ряд и столбец с фруктами!"};
    public static final String TextBonusColorDescription[] = new String[]{"Collect all the fruits of the selected type!","Собирает все фрукты выбранного типа!"};
    public static final String TextLevelStartError[] = new String[]{"You need to complete previous levels!","Сперва вы должны пройти предыдущие уровни!"};
    /**
     * The % sign is a marker for a number, not a format specifier. Nothing in this class replaces
     * it, and its position differs between languages, here at the start in English and after the
     * verb in Russian. A caller therefore has to substitute it by text rather than by fixed
     * offset.
     */
    public static final String TextNumOfLevelsCompleted[] = new String[]{"% levels completed!","Пройдено % уровней!"};
    public static final String TextMoreGames[] = new String[]{"More Games","Еще игры"};
    public static final String TextAchievments[] = new String[]{"Achievments","Достижения"};
    public static final String TextLoginPlayServices[] = new String[]{"You need to login Google Play Services to access achievements","Вы должны войти в Google Play Services чтобы получить доступ к достижениям"};
    public static final String TextLogin[] = new String[]{"Login","Вход"};
    public static final String TextDisableAds[] = new String[]{"Disable Ads","Убрать рекламу"};
    public static final String TextShare[] = new String[]{"Share!","Поделиться"};
    /**
     * Same single % marker scheme as above, this time with the level number in the middle of the
     * sentence in both languages.
     */
    public static final String TextShareLevelCompleted[] = new String[]{"I have completed level % in Farm Adventure Match!","Я прошел % уровень в Farm Adventure Match!"};
    public static final String TextThanksForSharing[] = new String[]{"Thanks for sharing!","Спасибо за то, что поделились с друзьями!"};
    public static final String TextMenu[] = new String[]{"Menu","Меню"};
    public static final String TextDailyReward[] = new String[]{"Daily Reward!","Ежедневная награда!"};
    public static final String TextDailyRewardDescription[] = new String[]{"Come to the game every day and get a reward!","Заходи в игру каждый день и получай награду!"};
    public static final String TextDay[] = new String[]{"Day","День"};
    public static final String TextGold[] = new String[]{"You can spend gold to purchase bonuses","Вы можете потратить золото на покупку бонусов"};
    public static final String TextUnknown[] = new String[]{"Unknown","Неизвестно"};
    public static final String TextBuy[] = new String[]{"Buy","Купить"};
    public static final String TextYouHave[] = new String[]{"You have: ","У вас: "};
    public static final String TextYourGold[] = new String[]{"Your gold: ","Ваше золото: "};
    /**
     * The % marker stands for a count of gold coins. The English and Russian entries place it at
     * the same word position.
     */
    public static final String TextDescriptionInAppGold[] = new String[]{"Buy % gold coins!","Купить % золотых монет!"};
    public static final String TextCost[] = new String[]{"Cost","Цена"};
    public static final String TextTryUseBonuses[] = new String[]{"If the level seems difficult to you, then you can use bonuses to simplify your task!","Если уровень кажется вам сложным, то вы можете использовать бонусы, чтобы упростить себе задачу!"};
    public static final String TextArcadeEnded[] = new String[]{"Game over!\nYou've collected % score!","Игра окончена!\nВы набрали % очков!"};
    public static final String TextDescriptionArcade[] = new String[]{"Collect as much score as you can!\nYou have % seconds!","Наберите столько очков, сколько сможете!\nУ вас есть % секунд!"};
    public static final String TextShareArcade[] = new String[]{"I've collected % score in arcade mode!","Я набрал % очков в режиме аркады!"};
    public static final String TextScore[] = new String[]{"Score","Очки"};
    public static final String TextReward[] = new String[]{"Reward","Награда"};
    public static final String TextVictory[] = new String[]{"Victory","Победа"};
    public static final String TextContinue[] = new String[]{"Continue","Продолжить"};
    public static final String TextLose[] = new String[]{"Lose","Поражение"};
    public static final String TextOnLose[] = new String[]{"Almost succeeded. Let's finish playing?","Почти удалось. Доиграем?"};
    public static final String TextGameOver[] = new String[]{"Game Over.","Игра окончена."};
    public static final String TextTurns[] = new String[]{"Turns","Ходы"};
    public static final String TextFinish[] = new String[]{"Finish","Завершить"};
    /**
     * Unlike the single-% strings, this one carries two numbered markers, %1 and %2, so the two
     * values can be told apart. Replacing a plain % first would also hit the % inside %1 and %2,
     * so these need their own substitution.
     */
    public static final String TextContinueTime[] = new String[]{"+%1 sec. for %2","+%1 сек. за %2"};
    public static final String TextContinueTurns[] = new String[]{"+%1 turns for %2","+%1 ходов за %2"};
    public static final String TextConditions[] = new String[]{"Conditions","Цели"};
    public static final String TextLevel[] = new String[]{"Level","Уровень"};
    public static final String TextTreasureHunt[] = new String[]{"Treasure Hunt","Поиск Сокровищ"};
    public static final String TextUnlock[] = new String[]{"Unlock","Открыть"};
    public static final String TextStartTreasureLevel[] = new String[]{"Complete level for 3 stars to gain treasure!","Пройдите уровень на 3 звезды чтобы получить сокровище!"};
    public static final String TextStartTreasureLevelAgain[] = new String[]{"Receive the award for second passage!","Получите награду за повторное прохождение!"};
    public static final String TextCollection[] = new String[]{"Collection","Коллекция"};
    /**
     * TextOpen holds exactly the same two strings as TextUnlock. Changing one does not change the
     * other.
     */
    public static final String TextOpen[] = new String[]{"Unlock","Открыть"};
    public static final String TextInStock[] = new String[]{"In stock","В наличии"};
    public static final String TextSettings[] = new String[]{"Settings","Настройки"};
    public static final String TextClose[] = new String[]{"Close","Закрыть"};
    public static final String TextTutorialBasic[] = new String[]{"Swap two fruits to collect three identical fruits!","Поменяйте местами два фрукта, чтобы собрать три одинаковых фрукта!"};
    public static final String TextTutorialCombo[] = new String[]{"Collect at least four identical fruits, to get the bonus fruit!","Соберите хотя бы четыре одинаковых фрукта, чтобы получить бонусный фрукт!"};
    public static final String TextTutorialBonusColor[] = new String[]{"Use color bonus on the fruit to collect all the same fruits!","Используйте бонус цвета на фрукте, чтобы собрать все такие же фрукты!"};
    public static final String TextTutorialBonusColorEnd[] = new String[]{"Try using the other bonuses that you can find in the store!","Попробуйте использовать остальные бонусы, которые вы можете найти в магазине!"};
    public static final String TextTutorialBonusCombo[] = new String[]{"Try to combine bonuses!","Попробуйте скомбинировать бонусы!"};
    public static final String TextTutorialBonusComboEnd[] = new String[]{"Find yourself all the possible combinations of bonuses!","Найдите самостоятельно все возможные комбинации бонусов!"};
    /**
     * The collect phrases are not a language pair. The Russian list has four entries and the
     * English list has seven, so they cannot be read with a Lang index and are chosen by
     * GetRandomCollectPhrase instead.
     */
    public static final String TextCollectPhrasesRu[] = new String[]{"Хорошо!","Отлично!","Комбо!","Блестяще!"};
    /**
     * This list can grow or shrink freely, because the random pick uses the array's own length
     * rather than a fixed count.
     */
    public static final String TextCollectPhrasesEn[] = new String[]{"Good!","Perfect!","Excellent!","Fantastic!","Well Done!","Good Job!","Great!"};
    public static final String TextExit[] = new String[]{"Exit","Выход"};
    public static final String TextPlayAgain[] = new String[]{"Play Again","Переиграть"};
    public static final String TextNotConnected[] = new String[]{"No connection to the network.","Нет соединения с сетью."};
    public static final String TextConnect[] = new String[]{"Connect","Подключиться"};
    public static final String TextWindowDisableAd[] = new String[]{"Buy any in-game purchase and you will not see ads!","Совершите любую внутриигровую покупку и вы больше не увидите рекламу!"};
    public static final String TextTutorialGrass[] = new String[]{"Collect fruit in weeds to clear the flower bed!","Соберите фрукты внутри сорняков, чтобы очистить от них грядку!"};
    public static final String TextBuyError[] = new String[]{"There was an error during the purchase.\nTry again!","Возникла ошибка во время покупки.\nПопробуйте еще раз!"};
    public static final String TextDisableAdsOnBuyOffer[] = new String[]{"Buy any set of gold in the store and you will not see any more advertising!","Приобретите любой набор золота в магазине и вы больше не увидите рекламу!"};

    /**
     * Returns one praise phrase in the current language, picked uniformly at random from that
     * language's list. It draws a new value each call, so two calls in a row can return the same
     * phrase.
     */
    public static String GetRandomCollectPhrase()
    {
        // English is the default, so any Lang value other than RUSSIAN falls through to the
        // English list.
        String[] arr = TextCollectPhrasesEn;
        if(Lang == RUSSIAN)
        {
            arr = TextCollectPhrasesRu;
        }
        // Math.random returns a value in [0, 1), so multiplying by the length and flooring gives
        // an index from 0 to length minus 1. With the seven English phrases, 0.99 becomes 6.93 and
        // then 6, the last index. 0.0 gives 0, and the result never reaches 7. An empty array
        // would make the next line throw.
        int rnd = (int) (Math.floor(Math.random()*arr.length));
        return arr[rnd];
    }
}
