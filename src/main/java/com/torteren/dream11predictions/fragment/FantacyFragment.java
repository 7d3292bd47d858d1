/*
 * Shows one match's fantasy team as four horizontal lists, by player role, and shares a screenshot
 * of it. onCreateView reads the Match from the "obj" argument and gives each RecyclerView a layout
 * manager. It then calls getTeamList, which sorts match.getFantacyList() into keeper, batsman,
 * all-rounder and bowler lists and gives each list its own KeeperListAdapter. The share button
 * lives in the host activity. Its click captures shotLay as a bitmap and passes it to
 * requestPermissionAndSave, which asks for external storage write permission before it writes the
 * JPEG and opens the share chooser.
 */
package com.torteren.dream11predictions.fragment;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.torteren.dream11predictions.R;
import com.torteren.dream11predictions.adapter.KeeperListAdapter;
import com.torteren.dream11predictions.base.BaseFragment;
import com.torteren.dream11predictions.helper.ScreenshotUtil;
import com.torteren.dream11predictions.model.Match;
import com.torteren.dream11predictions.model.Team;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class FantacyFragment extends BaseFragment {
    private View v;
    private RecyclerView keeper_list,batsman_list,allrounder_list,bowler_list;
    private ArrayList<Team> keeperList,batsmanList,allrounderList,bowlerList;
    private Match match;
    private KeeperListAdapter keeperAdapter,batsmanAdapter,allrounderAdapter,bowlerAdapter;
    private ImageView shareBtn;
    private RelativeLayout shotLay;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The fragment must be created with arguments that hold a Serializable Match under the key
        // "obj"; getTeamList reads its fantasy list later.
        match=(Match)getArguments().getSerializable("obj");
        v=inflater.inflate(R.layout.fragment_fantacy,container,false);
        keeperList=new ArrayList<>();
        batsmanList=new ArrayList<>();
        allrounderList=new ArrayList<>();
        bowlerList=new ArrayList<>();
        keeper_list=(RecyclerView)v.findViewById(R.id.keeper_list);
        batsman_list=(RecyclerView)v.findViewById(R.id.batsman_list);
        allrounder_list=(RecyclerView)v.findViewById(R.id.allrounder_list);
        bowler_list=(RecyclerView)v.findViewById(R.id.bowler_list);
        // This view is found in the activity's layout, not the fragment's, so the host activity
        // must contain R.id.shareBtn. Setting the listener here replaces any listener the button
        // already had.
        shareBtn=(ImageView)getActivity().findViewById(R.id.shareBtn);
        shotLay=(RelativeLayout)v.findViewById(R.id.shotLay);
        // Each RecyclerView gets its own LayoutManager, because a LayoutManager can be attached to
        // only one RecyclerView at a time.
        LinearLayoutManager layoutManager=new LinearLayoutManager(getActivity(),LinearLayoutManager.HORIZONTAL,false);
        LinearLayoutManager layoutManager1=new LinearLayoutManager(getActivity(),LinearLayoutManager.HORIZONTAL,false);
        LinearLayoutManager layoutManager2=new LinearLayoutManager(getActivity(),LinearLayoutManager.HORIZONTAL,false);
        LinearLayoutManager layoutManager3=new LinearLayoutManager(getActivity(),LinearLayoutManager.HORIZONTAL,false);
        keeper_list.setLayoutManager(layoutManager);
        keeper_list.setItemAnimator(new DefaultItemAnimator());
        batsman_list.setLayoutManager(layoutManager1);
        batsman_list.setItemAnimator(new DefaultItemAnimator());
        allrounder_list.setLayoutManager(layoutManager2);
        allrounder_list.setItemAnimator(new DefaultItemAnimator());
        bowler_list.setLayoutManager(layoutManager3);
        bowler_list.setItemAnimator(new DefaultItemAnimator());
        // The lists are filled synchronously from the Match already in memory, so all four
        // adapters are set before the view is returned.
        getTeamList();
        shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only shotLay is captured, so the shared image holds just that part of the
                // screen.
                Bitmap b = ScreenshotUtil.getInstance().takeScreenshotForView(shotLay);
                requestPermissionAndSave(b);
            }
        });
        return v;
    }

    /**
     * Writes the bitmap to one fixed file name on external storage and opens a share chooser. Each
     * share overwrites the previous file; when the file can't be written, no chooser opens.
     */
    private void requestPermissionAndSave(final Bitmap mBitmap) {
       // On grant, the image is written and the chooser opens. On denial nothing is written, and
       // only a permanent denial shows a message.
       Dexter.withActivity(getActivity())
                .withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        Intent shareIntent = new Intent();
                        shareIntent.setAction(Intent.ACTION_SEND);

                        String path=Environment.getExternalStorageDirectory() + File.separator + "temporary_file.jpg";
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        // Quality 100 is the JPEG maximum. The whole encoded image is held in
                        // memory as a byte array before anything touches the file.
                        mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                        byte[] image = stream.toByteArray();
                        File file=new File(path);
                        try {
                            // createNewFile returns false when the file already exists, and the
                            // result is ignored. The FileOutputStream below opens the file without
                            // append, so it truncates the old content before the write.
                            file.createNewFile();
                            // try-with-resources closes the stream even when write throws. The
                            // IOException then reaches the catch below.
                            try (FileOutputStream fo=new FileOutputStream(file)) {
                                fo.write(image);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            return;
                        }
                        shareIntent.setType("image/jpeg");
                        // Other apps read the file through this app's FileProvider, by a content: uri.
                        shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".fileprovider", file));
                        // The read grant lets the receiving app open the content uri without
                        // holding a storage permission of its own.
                        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        // A fixed promotional line with a store link goes with the image, for apps
                        // that accept text.
                        shareIntent.putExtra(Intent.EXTRA_TEXT, "Download Dream 11 predictions from https://play.google.com/store/apps/details?id=com.torteren.dream11predictions");
                        startActivity(Intent.createChooser(shareIntent,"Share Image"));
                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {
                        // After a permanent denial the system dialog no longer appears, so the
                        // message points the user to settings. A one-time denial ends silently.
                        if (response.isPermanentlyDenied()) {
                            Toast.makeText(getActivity(), getString(R.string.settings_message), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                        // The rationale step is passed straight through, so the system prompt
                        // shows again with no explanation shown first.
                        token.continuePermissionRequest();
                    }
                }).check();

    }

    /**
     * Team.getType() picks the role: 0 keeper, 1 batsman, 2 all-rounder, 3 bowler. Any other value
     * is dropped. Order within a role follows the source list; for example, types [1, 0, 3, 1]
     * give keepers [2nd], batsmen [1st, 4th] and bowlers [3rd].
     */
    private void getTeamList(){
        ArrayList<Team> list=match.getFantacyList();
        for(int i=0;i<list.size();i++){
            if(list.get(i).getType()==0){
                keeperList.add(list.get(i));
            }
            else if(list.get(i).getType()==1){
                batsmanList.add(list.get(i));
            }
            else if(list.get(i).getType()==2){
                allrounderList.add(list.get(i));
            }
            else if(list.get(i).getType()==3){
                bowlerList.add(list.get(i));
            }
        }
        // An adapter is set even when a role's list is empty, so that row simply shows no items.
        keeperAdapter=new KeeperListAdapter(getActivity(),keeperList);
        keeper_list.setAdapter(keeperAdapter);
        batsmanAdapter=new KeeperListAdapter(getActivity(),batsmanList);
        batsman_list.setAdapter(batsmanAdapter);
        bowlerAdapter=new KeeperListAdapter(getActivity(),bowlerList);
        bowler_list.setAdapter(bowlerAdapter);
        allrounderAdapter=new KeeperListAdapter(getActivity(),allrounderList);
        allrounder_list.setAdapter(allrounderAdapter);
    }
}
