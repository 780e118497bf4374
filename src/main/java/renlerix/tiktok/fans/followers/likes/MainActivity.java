/*
 * Entry screen: it reads the number typed into the likes field and, when start is tapped, opens
 * LikesFinalActivity carrying that text.
 */
package renlerix.tiktok.fans.followers.likes;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        final EditText likes = findViewById(R.id.likes);
        findViewById(R.id.start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, LikesFinalActivity.class);
                // The field is read at tap time and sent as the raw typed string under key value;
                // an empty field sends an empty string.
                intent.putExtra("value", likes.getText().toString());
                startActivity(intent);
            }
        });
    }
}
