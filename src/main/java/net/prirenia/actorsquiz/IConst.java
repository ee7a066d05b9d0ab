/*
 * Holds the app's shared constants: database, table and column names, game tuning numbers, coin
 * rewards and prices, intent extra names, server base addresses and SharedPreferences key names.
 * Classes either reference them as IConst.NAME or implement the interface, as LevelListFragment
 * does, to use the names unqualified. Changing a key string here makes values already stored under
 * the old key unreachable by the new name.
 */
package net.prirenia.actorsquiz;

public interface IConst {

    /**
     * Current database file name. The older file names sit in PREVIOUS_DB_NAMES, and one of them
     * is also named separately below.
     */
    public static final String DB_NAME = "actors8.db";

    //the names of previous versions of the quiz database
    public static final String[] PREVIOUS_DB_NAMES = {"actors000.db", "actors1.db", "actors2.db",
            "actors3.db", "actors4.db", "actors5.db", "actors6.db", "actors7.db"};
    //the name of one of previous DB_NAMES without current_game_state column to copy DB correctly
    public static final String PREVIOUS_DB_NAME_DO_NOT_COPY_CURRENT_GAME_STATE_COLUMN = "actors7.db";

    //name of the table with actor's names
    public static final String TABLE_NAME_SUBJECT = "Actor";
    //names of the tables with all packs of actors
    public static final String[] TABLE_NAMES_PACKS = {"Pack1", "Pack2", "Pack3", "Pack4", "Pack5",
            "Pack6", "Pack7", "Pack8", "Pack9", "Pack10", "Pack11", "Pack12"};
    //the pack names for which images are in the "covered" state
    public static final String[] TABLE_NAMES_PACKS_WITH_COVERED_IMAGES = {"Pack11", "Pack12"};
    //column names in the actor's table
    public static final String SUBJECT_COLUMN_ID = "a_id";
    public static final String SUBJECT_COLUMN_NAME = "a_name";
    /**
     * a_number_in_quiz holds the 1-based position that splits questions into levels of
     * MAX_NUMBER_OF_QUESTIONS_IN_ONE_LEVEL, and a_is_guessed is compared with 1 to count guessed
     * questions.
     */
    public static final String SUBJECT_COLUMN_NUMBER_IN_QUIZ = "a_number_in_quiz";
    public static final String SUBJECT_COLUMN_IS_GUESSED = "a_is_guessed";
    public static final String SUBJECT_COLUMN_WIKI = "a_wiki";
    public static final String SUBJECT_COLUMN_CURRENT_GAME_STATE = "a_current_game_state";

    public static final boolean IS_ADS_ON = true;

    public static final String WEB_ADDRESS = "web_address";

    /**
     * Starting unlocked level counts: the plain constant is for the main quiz and the _PACK one
     * for packs. The same split applies to the unlock thresholds below.
     */
    public static final int NUMBER_OF_UNLOCKED_LEVELS_AT_START = 2;
    public static final int NUMBER_OF_UNLOCKED_LEVELS_AT_START_PACK = 1;

    /**
     * Level n covers a_number_in_quiz values 15(n-1)+1 through 15n; for example, level 3 holds
     * questions 31 to 45.
     */
    public static final int MAX_NUMBER_OF_QUESTIONS_IN_ONE_LEVEL = 15;
    public static final int NUMBER_OF_QUESTIONS_IN_ONE_ROW_LISTVIEW = 3;
    public static final int NUMBER_OF_GUESSED_QUESTIONS_IN_ONE_LEVEL_TO_UNLOCK_NEXT_LEVEL = 10;
    public static final int NUMBER_OF_GUESSED_QUESTIONS_IN_ONE_LEVEL_TO_UNLOCK_NEXT_LEVEL_PACK = 6;

    //hint prices
    public static final int PRICE_COINS_FOR_HINT_OPEN_FIRST_WORD = 40;
    public static final int PRICE_COINS_FOR_HINT_OPEN_FIRST_CLOSED_LETTER = 10;
    public static final int PRICE_COINS_FOR_HINT_REMOVE_ALL_WRONG_BUTTONS = 20;

    //user money options
    public static final int NUMBER_OF_COINS_FOR_WATCHING_ADS_VIDEO = 50;
    public static final int NUMBER_OF_ADD_COINS_FOR_WATCHING_ADS_VIDEO_AGAIN = 10;
    public static final int NUMBER_OF_COINS_FOR_RIGHT_ANSWER = 10;
    public static final int NUMBER_OF_COINS_FOR_RATING_APP_IN_GOOGLE_PLAY = 200;
    public static final int NUMBER_OF_COINS_WHEN_SHOWING_OFFER_WITH_RATE_APP_FOR_FREE_COINS = 50;
    public static final int COINS_BALANCE_WHEN_WE_CONSIDER_THAT_USER_IS_RICH = 700;
    public static final int MAIN_GAME_COMPLETE_COINS_BONUS = 400;
    public static final int LEVEL_COMPLETE_COINS_BONUS = 30;
    /**
     * Interstitial ads in GuessImageByLetterActivity wait until a stored counter reaches this
     * value, for example at the 7th counted request. The counter resets to 0 once an ad is shown.
     */
    public static final int NUMBER_OF_GUESSED_QUESTIONS_IN_MAIN_GAME_MODE_TO_SHOW_INTERSTITIAL_AD = 7;
    public static final boolean IS_OFFER_FOR_RATE_APP_IN_GOOGLE_PLAY_ON = true;

    //---purchases---
    public static final String USER_WAS_LOOKED_NEW_AVAILABLE_PACKS = "actorsquiznewavailablepacks12";
    public static final int START_COINS_BALANCE = 100;
    public static final int DAILY_COINS_BONUS = 50;
    /**
     * PURCHASE1 to PURCHASE3 are the coin amounts shown beside packages 0, 1 and 2 of the offering
     * in GetCoinsDialog.
     */
    public static final int NUMBER_OF_COINS_FOR_MONEY_PURCHASE1 = 400;
    public static final int NUMBER_OF_COINS_FOR_MONEY_PURCHASE2 = 1500;
    public static final int NUMBER_OF_COINS_FOR_MONEY_PURCHASE3 = 3000;
    public static final int NUMBER_OF_COINS_FOR_MONEY_PURCHASE4 = 10000;

    //pref
    public static final String PREF_QUESTIONS_LANGUAGE = "pref_questionsLanguages";
    public static final String IMAGE_SIZE_MEDIUM = "w420";
    public static final String IMAGE_SIZE_LARGE = "w1000";

    //intent names
    public static final String LEVEL_NUMBER = "level_number";
    public static final String QUESTION_NUMBER = "question_number";
    public static final String RIGHT_ANSWER = "right_answer";

    public static final String URL_TO_OTHER_OUR_APPS_INFO = "https://apps-info.example/ourapps/";
    public static final String URL_TO_OUR_SERVER_WITH_IMAGES = "https://images-server.example/images/actorsquiz/";

    public static final String TAG = "ActorsQuiz";

    public static final String APP_SHARED_PREFERENCES_NAME = "actorsquizsharedpreferences";
    /**
     * Twelve keys, matching the twelve TABLE_NAMES_PACKS entries by number suffix.
     */
    public static final String[] USER_OPEN_LEVELS_PACKS = {"actorsquizuseropenpack1",
            "actorsquizuseropenpack2", "actorsquizuseropenpack3", "actorsquizuseropenpack4",
            "actorsquizuseropenpack5", "actorsquizuseropenpack6", "actorsquizuseropenpack7",
            "actorsquizuseropenpack8", "actorsquizuseropenpack9", "actorsquizuseropenpack10",
            "actorsquizuseropenpack11", "actorsquizuseropenpack12"};
    public static final String USER_COINS_BALANCE = "actorsquizusercurrentcoinsbalance";
    public static final String USER_SAVED_STATE_GAME_MODE = "actorsquizusersavedstategamemode";
    public static final String USER_SAVED_STATE_SORT_TYPE_FOR_PACKS_LIST =
            "actorsquizusersavedstatesorttypeforpackslist";
    public static final String USER_SAVED_STATE_SORT_TYPE_DOWN_UP_FOR_PACKS_LIST =
            "actorsquizusersavedstatesorttypedownupforpackslist";
    public static final String USER_CURRENT_GAME_LANGUAGE = "actorsquizusercurrentgamelanguage";
    public static final String USER_DATE_OF_LAST_GAME_START = "actorsquizuserdateoflastgamestart";
    public static final String USER_REFUSAL = "actorsquizuserrefusalgoogleplaygamessignin";
    //Shared preferences for ads software code logic
    public static final String USER_NUMBER_OF_GUESSED_QUESTIONS_IN_MAIN_GAME_MODE_WITHOUT_SHOWING_INTERSTITIAL_AD =
            "actorsquizquestionsnumberwithoutads";
    public static final String USER_ALREADY_PRESSED_RATE_BUTTON_WITH_SELECTING_STARS = "actorsquizuseralreadypressedratebuttonwithselectingstars";
    public static final String USER_WAS_OFFER_FOR_RATE_APP_IN_GOOGLE_PLAY_SHOW = "actorsquizuserwasofferforrateappingoogleplayshow";
    public static final String USER_CLOSED_CAPTION_ABOUT_NEED_INTERNET_CONNECTION_FOR_PLAYING_PACKS =
            "actorsquizuserclosedcaptionneedinternetconnectionforpacks";
    public static final String USER_WAS_SHOW_HINTS_ABOUT_USER_INTERFACE_DIALOG = "actorsquizuserwasshowintrotutorial";

}
