/*
 * Computes a screen's pixels per inch from its horizontal resolution, vertical resolution and
 * diagonal size, and shows the result rounded up. The user can then save that result under a name
 * into the SQLite table "tablo", which is listed below the form. Each listed row offers a context
 * menu for deleting it. The calculate handler stores the inputs in c1, c2 and eb, which the save
 * handler later writes. The list is rebuilt after every insert and delete so that view ids stay
 * equal to row positions in idler.
 */
package angel.ppicalculation;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity {


    EditText et_c1,et_c2,et_eb;
    Button btn_hesapla,btn_ekle,btn_temizle;
    TextView tv_ppi;
    LinearLayout ll_goster;

    /**
     * Database id of the row whose context menu was last opened; set in onCreateContextMenu and
     * read when the delete item is chosen.
     */
    int secilen;

    /**
     * Parallel to the listed rows: index i holds the id and name of the row whose TextView has
     * view id i.
     */
    final ArrayList<Integer> idler=new ArrayList<Integer>();
    final ArrayList<String> isimler=new ArrayList<String>();

    private  veritabani dbHelper;
    double sonuc;
    // The inputs of the last calculation, saved next to its result.
    String c1,c2,eb;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        dbHelper=new veritabani(this);
        et_c1=findViewById(R.id.et_c1);
        et_c2=findViewById(R.id.et_c2);
        et_eb=findViewById(R.id.et_eb);
        btn_hesapla=findViewById(R.id.btn_hesapla);
        btn_ekle=findViewById(R.id.btn_ekle);
        btn_temizle=findViewById(R.id.btn_temizle);
        tv_ppi=findViewById(R.id.tv_ppi);


        ll_goster=findViewById(R.id.ll_liste);

        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);


        goster();

        // Pixel density is the diagonal pixel count divided by the diagonal size.
        btn_hesapla.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(!et_c1.getText().toString().trim().equals("")&& !et_c2.getText().toString().trim().equals("")
                        && !et_eb.getText().toString().trim().equals(""))
                {

                    c1= et_c1.getText().toString();
                    c2=et_c2.getText().toString();
                    eb=et_eb.getText().toString();

                    Double width=Double.parseDouble(c1);
                    Double height=Double.parseDouble(c2);
                    Double size=Double.parseDouble(eb);


                    // Worked example: 1920 x 1080 at 5.5 gives sqrt(3686400 + 1166400) = 2202.91,
                    // divided by 5.5 is 400.53.
                    sonuc = Math.sqrt(Math.pow(width,2)+Math.pow(height,2))/size;
                    // Math.ceil rounds up, so 400.53 is shown as "401.0".
                    String sonuc_s= Double.toString((Math.ceil(sonuc)));

                    tv_ppi.setText(sonuc_s);
                }else
                {

                    alertDialog.setTitle("Do not go blank");
                    // The builder is shared with the save prompt, so the name field it may have
                    // set earlier is cleared here.
                    alertDialog.setView(null);
                    alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });

                    alertDialog.show();
                }
            }
        });

       btn_ekle.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {

               // While the label still shows its "PPI Value" text, no result exists to save.
               if(tv_ppi.getText().toString().trim().equals("PPI Value")){
                   alertDialog.setTitle("Do the calculation first");
                   alertDialog.setView(null);
                   alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                       @Override
                       public void onClick(DialogInterface dialog, int which) {

                       }
                   });

                   alertDialog.show();
               }else {
                   alertDialog.setTitle("Enter Name");
                   // A new EditText is made for each prompt so the dialog never gets a view still
                   // attached to an earlier dialog.
                   final EditText input = new EditText(getApplicationContext());
                   input.setTextColor(Color.DKGRAY);
                   input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);

                   alertDialog.setView(input);

                   alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                       @Override
                       public void onClick(DialogInterface dialog, int which) {

                           // A blank name saves nothing, and the list is not refreshed.
                           if (!input.getText().toString().trim().equals("")) {

                               try {

                                   SQLiteDatabase db = dbHelper.getWritableDatabase();

                                   ContentValues cv1 = new ContentValues();
                                   cv1.put("isim", input.getText().toString());
                                   // These are the inputs from the last calculation, so editing
                                   // the fields after calculating does not change what is stored.
                                   cv1.put("coz_yatay", c1);
                                   cv1.put("coz_dikey", c2);
                                   cv1.put("boyut", eb);
                                   cv1.put("ppi", tv_ppi.getText().toString());


                                   // insertOrThrow throws on failure, so the toast is skipped, but
                                   // the finally block still closes the helper and refreshes the
                                   // list.
                                   db.insertOrThrow("tablo", null, cv1);
                                   Toast.makeText(getApplicationContext(), "Was recorded", Toast.LENGTH_SHORT).show();

                               } finally {
                                   dbHelper.close();
                                   goster();
                               }
                           }
                       }
                   });

                   alertDialog.show();
               }


               }
       });

       // Only the three inputs are cleared; the shown result and the saved c1, c2 and eb stay, so
       // the last result can still be saved.
       btn_temizle.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {

              et_c1.setText("");
              et_c2.setText("");
              et_eb.setText("");
           }
       });
    }

    /**
     * Rebuilds the saved-results list from every row of "tablo", one single-line TextView per row.
     * It also refills idler and isimler in the same order.
     */
    private void goster()
    {
        // Old views are removed first so a rebuild after an insert or delete does not duplicate
        // rows.
        ll_goster.removeAllViews();

        String[] sutunlar={"id","isim","coz_yatay","coz_dikey","boyut","ppi"};
        SQLiteDatabase db=dbHelper.getReadableDatabase();
        Cursor okunanlar=db.query("tablo",sutunlar,null,null,null,null,null);
        int sayac=0;
        // Bu ArrayList'ler, id ve isim verilerini veritabanından sorgu ile çekerken aynı anda tekrar kullanmak üzere tutmamızı sağlıyor.
       idler.clear();
        isimler.clear();
        while(okunanlar.moveToNext())
        {
            TextView tv=new TextView(this);
            // The view id is the row's position, which onCreateContextMenu uses as an index into
            // idler.
            tv.setId(sayac);
            tv.setEllipsize(TextUtils.TruncateAt.END);
            tv.setTextSize(20);
            tv.setPadding(10,10,10,10);
            tv.setLines(1);
            // Column indexes follow the order of sutunlar: 1 name, 2 and 3 resolution, 4 size, 5
            // ppi.
            String metin=okunanlar.getString(1)+" - "+okunanlar.getInt(2)+"x"+okunanlar.getInt(3)+" - "+okunanlar.getDouble(4)+"\" "
                    +okunanlar.getInt(5)+" ppi";
            tv.setText(metin);
            ll_goster.addView(tv);
            idler.add(okunanlar.getInt(0));
            isimler.add(okunanlar.getString(1));
            sayac++;

            registerForContextMenu(tv);

        }
        okunanlar.close();

    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);

        getMenuInflater().inflate(R.menu.ana_ekran_contex,menu);
        // The pressed view's id is its position, so this looks up the database id of that row.
        secilen=idler.get(v.getId());


    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {


        // Deletes the chosen row by its database id, then rebuilds the list so positions and ids
        // match again.
        if (item.getItemId()==R.id.sil)
        {
            SQLiteDatabase db=dbHelper.getReadableDatabase();
            db.delete("tablo","id=?",new String[]{String.valueOf(secilen)});
            dbHelper.close();
            goster();

        }


        return super.onContextItemSelected(item);
    }
}
