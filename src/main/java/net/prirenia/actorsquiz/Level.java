/*
 * Plain value object describing one entry in the level list: its number, its question count, how
 * many of those are guessed, and how many more guessed questions would unlock it.
 * LevelListFragment builds one per level and passes the list to the list adapter.
 */
package net.prirenia.actorsquiz;

//We use this class in CustomAdapterForLevelListListView to visualize level items in the level list
public class Level {

    private int levelNumber;
    private int numberOfQuestions;
    private int numberOfGuessedQuestions;
    //if numberOfQuestionsToUnlockLevel is 0 the Level is available
    private int numberOfQuestionsToUnlockLevel;

    /**
     * Values are stored as given, with no range checks.
     */
    public Level(int levelNumber, int numberOfQuestions, int numberOfGuessedQuestions, int numberOfQuestionsToUnlockLevel) {
        this.levelNumber = levelNumber;
        this.numberOfQuestions = numberOfQuestions;
        this.numberOfGuessedQuestions = numberOfGuessedQuestions;
        this.numberOfQuestionsToUnlockLevel = numberOfQuestionsToUnlockLevel;
    }

    public int getLevelNumber() {
        return levelNumber;
    }

    public int getNumberOfQuestions() {
        return numberOfQuestions;
    }

    public boolean isAvailable() {
        return numberOfQuestionsToUnlockLevel == 0;
    }

    public int getNumberOfGuessedQuestions() {
        return numberOfGuessedQuestions;
    }

    public int getNumberOfQuestionsToUnlockLevel() {
        return numberOfQuestionsToUnlockLevel;
    }

}
