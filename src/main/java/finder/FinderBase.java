package finder;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Declares no members of its own beyond AppCompatActivity.
 */
public abstract class FinderBase extends AppCompatActivity {}
