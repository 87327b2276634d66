package dralatix;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.FloatControl;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.SourceDataLine;
import javax.sound.sampled.UnsupportedAudioFileException;

/**
 * Trida zajistujici prehravani hudby (SourceDataLine) v playlistu
 */
public class Prehravac {
    
    // Seznam skladeb v playlistu
    private final List<URL> playlist = new ArrayList<>();
    /**
     * Holds the typ 1 tracks, played by utokStart().
     */
    private final List<URL> utocnyPL = new ArrayList<>();
    /**
     * Kept as a field, replaced per song, so ukonci() can reach the line currently playing from
     * its own thread.
     */
    private SourceDataLine hudbovyRetezec; // Objekt pro ovladani vystupniho proudu zvuku
    private Thread vlaknoPrehraj; // Vlakno na kterem poctu hudba
    private volatile boolean bezi = false; // Flag zda bezi vlakno s hudbou
    private volatile boolean mamZastavit = false; // Flag zda zastavit prehravani
    
    /**
     * Konstruktor tridy Prehravac
    */
    public Prehravac() {
        // Nacteni a zapisovani skladby do PL
        nactiSkladbu("/zvuk/ambient/Ambient1.wav",0);
        nactiSkladbu("/zvuk/ambient/Ambient2.wav",0);
        nactiSkladbu("/zvuk/ambient/Ambient3.wav",0);
        nactiSkladbu("/zvuk/ambient/Ambient4.wav",0);
        nactiSkladbu("/zvuk/ambient/Ambient5.wav",0);
        nactiSkladbu("/zvuk/ambient/Ambient6.wav",0);
        nactiSkladbu("/zvuk/akce/Action1.wav",1);
        nactiSkladbu("/zvuk/akce/Action2.wav",1);
        nactiSkladbu("/zvuk/akce/Action3.wav",1);
        nactiSkladbu("/zvuk/akce/Action4.wav",2);
        Collections.shuffle(playlist);
        Collections.shuffle(utocnyPL);
    }

    /**
     * Metoda pro nacitani skladeb do druhu PL
     * cesta cesta ke hudbe v resources
     * typ druh hudby pro ktery PL
    */
    private void nactiSkladbu(String cesta, int typ) {
        URL url = getClass().getResource(cesta);
        
        if (url != null) {
            // Only typ 0 and 1 are recognised; any other value adds the track to neither list and
            // prints nothing.
            if (typ == 0) {
                playlist.add(url);
            }
            if (typ == 1) {
                utocnyPL.add(url);
            }
        }
        else{
            System.err.println("Hudba nenalezena: " + cesta);
        }
    }

    /**
     * Metoda pro zapnuti hudby
    */
    public void start() {
        // An empty list would make the while loop spin with nothing to play. bezi is shared with
        // utokStart(), so only one playlist plays at a time.
        if (playlist.isEmpty() || bezi) return;
        bezi = true;
        mamZastavit = false;

        // Vytvoreni vlakna
        vlaknoPrehraj = new Thread(() -> {
            // Reshuffled at the start of each pass, so every round plays in a new order.
            while (bezi && !mamZastavit) {
                Collections.shuffle(playlist);
                for (URL songUrl : playlist) {
                    // Checked between tracks so a stop takes effect before the next song is
                    // opened.
                    if (mamZastavit || !bezi) break;
                    prehrajRetezec(songUrl);
                }
            }
        });
        // A daemon thread does not keep the JVM running after the window closes.
        vlaknoPrehraj.setDaemon(true);
        vlaknoPrehraj.start();
    }
    
    /**
     * Metoda pro zapnout jineho PL 
    */
    public void utokStart() {
        // Returns while the ambient playlist is still running. Switching works only after ukonci()
        // has finished its fade and cleared bezi.
        if (utocnyPL.isEmpty() || bezi) return;
        bezi = true;
        mamZastavit = false;

        // Vytvoreni vlakna
        vlaknoPrehraj = new Thread(() -> {
            while (bezi && !mamZastavit) {
                Collections.shuffle(utocnyPL);
                for (URL songUrl : utocnyPL) {
                    if (mamZastavit || !bezi) break;
                    prehrajRetezec(songUrl);
                }
            }
        });
        vlaknoPrehraj.setDaemon(true);
        vlaknoPrehraj.start();
    }
    
    /**
     * Metoda pro zpracovani aktualni skladby
     * songUrl Url aktualni skladby
    */
    private void prehrajRetezec(URL songUrl) {
        AudioInputStream audioStream = null;
        try {
            InputStream bufferedIn = new BufferedInputStream(songUrl.openStream());
            audioStream = AudioSystem.getAudioInputStream(bufferedIn);
            AudioFormat format = audioStream.getFormat();
            DataLine.Info info = new DataLine.Info(SourceDataLine.class, format);
            hudbovyRetezec = (SourceDataLine) AudioSystem.getLine(info);
            hudbovyRetezec.open(format); // Otevreni line
            // Called after open(), so the gain is applied to the line that was just created.
            nastavHlasitost(-10.0f); // Nastaveni defaultni hlasitosti
            hudbovyRetezec.start(); // Spusteni proudu
            byte[] buffer = new byte[4096];
            int bytesRead = 0;
            
            // Cteni dat a posilani do mixeru
            while (bezi && !mamZastavit && (bytesRead = audioStream.read(buffer)) != -1) {
                hudbovyRetezec.write(buffer, 0, bytesRead);
            }
            // Pokud skladba nebyla preskocena/zastavena
            if (!mamZastavit) {
                // Skipped on stop, so close() does not wait for buffered audio to play out.
                hudbovyRetezec.drain();
            }
            
        } catch (UnsupportedAudioFileException | IOException | LineUnavailableException e) {
            e.printStackTrace();
            bezi = false; // Bez linky ci skladby se dal nehraje (smycka by se jinak tocila), znovu az pri dalsim start()
        } finally {
            // Uvolneni zdroju pro danou skladbu 
            if (hudbovyRetezec != null) {
                hudbovyRetezec.close();
            }
            if (audioStream != null) {
                try {
                    audioStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }
    
    /**
     * Metoda pro nastaveni hlasitosti
     * db nastavovana hlasnost v decibelech
    */
    private void nastavHlasitost(float db) {
        // Does nothing when the line has no MASTER_GAIN control, so playback continues at the
        // line's own level.
        if (hudbovyRetezec != null && hudbovyRetezec.isControlSupported(FloatControl.Type.MASTER_GAIN)) {
            FloatControl vol = (FloatControl) hudbovyRetezec.getControl(FloatControl.Type.MASTER_GAIN);
            vol.setValue(db);
        }
    }

    /**
     * Metoda pro ukonceni hudby
    */
    public void ukonci() {
        // With nothing playing there is nothing to fade.
        if (!bezi) return;
        
        // Vytvoreni vlakna pro postupne zmenseni zvuku
        Thread vypinani = new Thread(() -> {
            if (hudbovyRetezec != null && hudbovyRetezec.isOpen() && hudbovyRetezec.isControlSupported(FloatControl.Type.MASTER_GAIN)) {
                FloatControl vol = (FloatControl) hudbovyRetezec.getControl(FloatControl.Type.MASTER_GAIN);
                float currentVol = vol.getValue();
                float minVol = vol.getMinimum();
                // Fades down to -80 dB or to the control minimum, whichever is higher. From the
                // default -10 dB this is 70 steps of 40 ms, about 2.8 s.
                while (currentVol > minVol && currentVol > -80.0f) {
                    currentVol -= 1.0f; // Snizovani hlasitostni
                    if (currentVol < minVol) currentVol = minVol;
                    vol.setValue(currentVol);
                    try {
                        Thread.sleep(40);
                    } catch (InterruptedException e) {
                        break;
                    }
                }
            }

            // The flags are set only after the fade. Until then bezi stays true and start() and
            // utokStart() return without effect.
            mamZastavit = true;
            bezi = false;
            if (hudbovyRetezec != null) {
                // Stopping or closing the line makes a blocked write() return. The playback loop
                // then sees mamZastavit and skips drain().
                hudbovyRetezec.stop(); // Pozastaveni
                hudbovyRetezec.close(); // Uvolneni zdroju
            }
        });
        // Runs on its own thread so the caller is not blocked for the length of the fade.
        vypinani.start();
    }
}
